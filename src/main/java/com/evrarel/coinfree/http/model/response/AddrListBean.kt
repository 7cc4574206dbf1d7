package com.evrarel.coinfree.http.model.response

import java.io.Serializable

/**
 * Serializable works because every field is a String; any new field must be Serializable too.
 */
data class AddrListBean(
    val AccountID: String,
    val Addr: String,
    val ChainType: String,
    val CreateTime: String,
    val ID: String,
    val Mark: String,
    val Mobile: String,
    val Name: String
) : Serializable
