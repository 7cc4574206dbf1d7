/*
 * Gson model of a built transaction, holding sender and receiver addresses, satoshi amounts and
 * fees, length and transaction ID.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every field, numeric ones included, is a String, so parse values before any arithmetic.
 */
data class BtcBuilderBean (
  @SerializedName("AmountFeePriceSat") val amountFeePriceSat: String,
  @SerializedName("AmountFeeSat") val amountFeeSat: String,
  @SerializedName("AmountSat") val amountSat: String,
  @SerializedName("FromAddr") val fromAddr: String,
  @SerializedName("Length") val length: String,
  @SerializedName("ToAddr") val toAddr: String,
  @SerializedName("TxID") val txID: String
)
