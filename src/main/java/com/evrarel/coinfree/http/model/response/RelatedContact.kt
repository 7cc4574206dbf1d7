/*
 * Describes one contact address for a ChainType that is tied to an AccountID.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Implements Serializable. ID lacks an annotation, so Gson matches the JSON key ID by field name.
 */
data class RelatedContact(
    @SerializedName("AccountID") val accountID: Int,
    @SerializedName("Addr") val addr: String,
    @SerializedName("ChainType") val chainType: String,
    val ID: Int,
    @SerializedName("Name") val name: String
): Serializable
