package com.evrarel.coinfree.http.model.response

/**
 * Unlike the other response models, this is not Serializable, so it cannot be passed as a
 * Serializable extra.
 */
data class UpdateEntity(
    val IsForce: Int,
    val Message: String,
    val Url: String,
    val Version: String,
    val Country: String
)
