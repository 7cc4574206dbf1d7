package com.evrarel.coinfree.http.model.response

/**
 * Amounts are held as strings rather than numbers, so no floating-point rounding happens here.
 */
data class TransferListBean(
    val Amount: String,
    val ChainType: String,
    val CoinType: String,
    val CompleteTime: Long,
    val CreateTime: Long,
    val FailTime: Long,
    val FeeAmount: String,
    val Status: Int,
    val ToAddr: String,
    val ToAmount: String,
    val TxID: String
)
