/*
 * Holds one asset's balance, chain, coin and withdrawal limits, filled by Gson from the
 * capitalized JSON keys named in each SerializedName.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Amounts stay strings as received, and Java Serializable requires every field type to be
 * serializable too.
 */
data class AssetsStatus(
    @SerializedName("Balance") var balance: String,
    @SerializedName("ChainType") val chainType: String,
    @SerializedName("CoinType") val coinType: String,
    @SerializedName("WithdrawFee") val withdrawFee: String,
    @SerializedName("CoinName") var coinName: String,
    @SerializedName("Decimals") var decimals: Int,
    @SerializedName("CoinResId") var coinResId: Int,
    @SerializedName("ChainName") var chainName: String,
    @SerializedName("WithdrawMin") var withdrawMin: String
) : Serializable
