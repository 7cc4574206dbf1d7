package com.evrarel.coinfree.http.model.response

import java.io.Serializable

/**
 * Serializable only works because every property here is a String.
 */
data class FriendListBean(
    val BTCAddr: String,
    val ETHAddr: String,
    val IMAccID: String,
    val IMPubKey: String,
    val Name: String,
    val Photo: String,
    val TRONAddr: String
):Serializable
