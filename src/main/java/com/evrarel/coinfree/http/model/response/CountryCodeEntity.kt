/*
 * Gson maps the capitalized JSON keys Code and Name onto these two properties.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

data class CountryCodeEntity(
    @SerializedName("Code") val code: String,
    @SerializedName("Name") val name: String
)
