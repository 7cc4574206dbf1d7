/*
 * Groups a BTC fee and an ETH fee, each declared non-null, under Gson-mapped JSON keys.
 */
package com.evrarel.coinfree.http.model

import com.google.gson.annotations.SerializedName

data class SuggestFeesBean(
    @SerializedName("BTCFee") val btcFee: BTCFee,
    @SerializedName("ETHFee") val ethFee: ETHFee
)
