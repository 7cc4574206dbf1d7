/*
 * Holds one named entry's conversion values to a fixed set of currency codes, filled by Gson from
 * capitalized JSON keys, and Java-serializable.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

data class PriceEntity(
    @SerializedName("Name") val name: String,
    @SerializedName("ToAUD") val toAUD: String,
    @SerializedName("ToBRL") val toBRL: String,
    @SerializedName("ToBTC") val toBTC: String,
    @SerializedName("ToBTCControl") val toBTCControl: String,
    @SerializedName("ToCAD") val toCAD: String,
    @SerializedName("ToCHF") val toCHF: String,
    @SerializedName("ToCLP") val toCLP: String,
    @SerializedName("ToCNY") val toCNY: String,
    @SerializedName("ToDKK") val toDKK: String,
    @SerializedName("ToEUR") val toEUR: String,
    @SerializedName("ToGBP") val toGBP: String,
    @SerializedName("ToHKD") val toHKD: String,
    @SerializedName("ToINR") val toINR: String,
    @SerializedName("ToISK") val toISK: String,
    @SerializedName("ToJPY") val toJPY: String,
    @SerializedName("ToKRW") val toKRW: String,
    @SerializedName("ToNZD") val toNZD: String,
    @SerializedName("ToPLN") val toPLN: String,
    @SerializedName("ToRUB") val toRUB: String,
    @SerializedName("ToSEK") val toSEK: String,
    @SerializedName("ToSGD") val toSGD: String,
    @SerializedName("ToTHB") val toTHB: String,
    @SerializedName("ToTWD") val toTWD: String,
    @SerializedName("ToUSD") val toUSD: String
):java.io.Serializable
