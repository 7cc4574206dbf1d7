/*
 * Gson fills one list entry from capitalized JSON keys: BTC, ETH and TRON addresses, IM
 * identifiers, name and photo.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Implements Serializable so entries can go through Java serialization.
 */
data class FriendListBean(
    @SerializedName("BTCAddr") val btcAddr: String,
    @SerializedName("ETHAddr") val ethAddr: String,
    @SerializedName("IMAccID") val imAccID: String,
    @SerializedName("IMPubKey") val imPubKey: String,
    @SerializedName("Name") val name: String,
    @SerializedName("Photo") val photo: String,
    @SerializedName("TRONAddr") val tronAddr: String
):Serializable
