package com.evrarel.coinfree.http.model.response

/**
 * Every rate, including ToBTCControl, is held as an unparsed String, so callers must convert it
 * and handle any non-numeric text.
 */
data class PriceEntity(
    val Name: String,
    val ToAUD: String,
    val ToBRL: String,
    val ToBTC: String,
    val ToBTCControl: String,
    val ToCAD: String,
    val ToCHF: String,
    val ToCLP: String,
    val ToCNY: String,
    val ToDKK: String,
    val ToEUR: String,
    val ToGBP: String,
    val ToHKD: String,
    val ToINR: String,
    val ToISK: String,
    val ToJPY: String,
    val ToKRW: String,
    val ToNZD: String,
    val ToPLN: String,
    val ToRUB: String,
    val ToSEK: String,
    val ToSGD: String,
    val ToTHB: String,
    val ToTWD: String,
    val ToUSD: String
):java.io.Serializable
