package com.evrarel.coinfree.http.model.response

/**
 * Balance and FreezeAmount are Int; their ToBTC counterparts are String.
 */
data class CodeWalletBalanceEntity(val Balance: Int,
                                   val BalanceToBTC: String,
                                   val FreezeAmount: Int,
                                   val FreezeAmountToBTC: String)
