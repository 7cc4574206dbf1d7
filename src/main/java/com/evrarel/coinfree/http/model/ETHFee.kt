/*
 * Holds three gas price values in GWei as strings, each filled by Gson from its capitalised JSON
 * key.
 */
package com.evrarel.coinfree.http.model

import com.google.gson.annotations.SerializedName

data class ETHFee(
    @SerializedName("HigGasPriceGWei") val higGasPriceGWei: String,
    @SerializedName("LowGasPriceGWei") val lowGasPriceGWei: String,
    @SerializedName("MidGasPriceGWei") val midGasPriceGWei: String
)
