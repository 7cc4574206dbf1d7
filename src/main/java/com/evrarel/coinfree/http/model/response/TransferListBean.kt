/*
 * Describes one transfer record whose fields are filled from the capitalized JSON keys named in
 * SerializedName.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

/**
 * Amounts and fees are kept as Strings, while the three times are Long values and status is a raw
 * Int code.
 */
data class TransferListBean(
    @SerializedName("Amount") val amount: String,
    @SerializedName("ChainType") val chainType: String,
    @SerializedName("CoinType") val coinType: String,
    @SerializedName("CompleteTime") val completeTime: Long,
    @SerializedName("CreateTime") val createTime: Long,
    @SerializedName("FailTime") val failTime: Long,
    @SerializedName("FeeAmount") val feeAmount: String,
    @SerializedName("Status") val status: Int,
    @SerializedName("ToAddr") val toAddr: String,
    @SerializedName("ToAmount") val toAmount: String,
    @SerializedName("TxID") val txID: String
)
