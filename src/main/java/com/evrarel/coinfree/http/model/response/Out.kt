/*
 * No field carries @SerializedName, so any JSON mapping must use these exact names, including
 * tx_index.
 */
package com.evrarel.coinfree.http.model.response

import java.io.Serializable

data class Out(
    val addr: String,
    val n: Int,
    val script: String,
    val spent: Boolean,
    val tx_index: Int,
    val type: Int,
    val value: Int
):Serializable
