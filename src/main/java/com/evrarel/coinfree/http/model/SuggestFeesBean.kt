package com.evrarel.coinfree.http.model

/**
 * Properties reuse their type names, which compiles because Kotlin keeps type and value names
 * apart.
 */
data class SuggestFeesBean(
    val BTCFee: BTCFee,
    val ETHFee: ETHFee
)
