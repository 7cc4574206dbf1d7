/*
 * Describes a linked account decoded by Gson. It carries BTC, ETH and TRON address strings, IM
 * identifiers, a name and a photo.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Implements Serializable for Java serialization. ID has no annotation, so Gson reads it from a
 * JSON key named exactly ID.
 */
data class RelatedAccount(
    @SerializedName("BTCAddr") val btcAddr: String,
    @SerializedName("ETHAddr") val ethAddr: String,
    val ID: Int,
    @SerializedName("IMAccID") val imAccID: String,
    @SerializedName("IMPubKey") val imPubKey: String,
    @SerializedName("Name") val name: String,
    @SerializedName("Photo") val photo: String,
    @SerializedName("TRONAddr") val tronAddr: String
): Serializable
