/*
 * Holds an update-check response that Gson fills from capitalised JSON keys into lower-case
 * properties.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

data class UpdateEntity(
    @SerializedName("IsForce") val isForce: Int,
    @SerializedName("Message") val message: String,
    @SerializedName("Url") val url: String,
    @SerializedName("Version") val version: String,
    @SerializedName("Country") val country: String
)
