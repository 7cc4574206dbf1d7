package com.evrarel.coinfree.http.model.response

import java.io.Serializable

/**
 * Serializable, so any field added must also be Serializable or writing it throws.
 */
data class RelatedAccount(
    val BTCAddr: String,
    val ETHAddr: String,
    val ID: Int,
    val IMAccID: String,
    val IMPubKey: String,
    val Name: String,
    val Photo: String,
    val TRONAddr: String
): Serializable
