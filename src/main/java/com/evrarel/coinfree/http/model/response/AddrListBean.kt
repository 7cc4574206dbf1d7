/*
 * Holds one address record that Gson parses from a response, with each property bound to a
 * capitalised JSON key.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * ID has no SerializedName, so Gson matches the JSON key spelled exactly ID.
 */
data class AddrListBean(
    @SerializedName("AccountID") val accountID: String,
    @SerializedName("Addr") val addr: String,
    @SerializedName("ChainType") val chainType: String,
    @SerializedName("CreateTime") val createTime: String,
    val ID: String,
    @SerializedName("Mark") val mark: String,
    @SerializedName("Mobile") val mobile: String,
    @SerializedName("Name") val name: String
) : Serializable
