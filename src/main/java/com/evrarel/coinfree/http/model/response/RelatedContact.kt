package com.evrarel.coinfree.http.model.response

import java.io.Serializable

/**
 * Serializable, so new fields need serializable types or serialization fails at runtime.
 */
data class RelatedContact(
    val AccountID: Int,
    val Addr: String,
    val ChainType: String,
    val ID: Int,
    val Name: String
): Serializable
