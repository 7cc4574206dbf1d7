package com.evrarel.coinfree.http.model

/**
 * Gas prices are kept as strings, so parse them before comparing or doing arithmetic.
 */
data class ETHFee(
    val HigGasPriceGWei: String,
    val LowGasPriceGWei: String,
    val MidGasPriceGWei: String
)
