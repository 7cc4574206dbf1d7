package com.evrarel.coinfree.http.model.response

/**
 * Not Serializable, unlike Cost, so Java serialization of this class fails.
 */
data class CountryCodeEntity(
    val Code: String,
    val Name: String
)
