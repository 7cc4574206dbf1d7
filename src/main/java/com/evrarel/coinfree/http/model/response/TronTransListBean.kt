/*
 * Describes one Tron transfer record: amount and identifiers as strings, creation time as a Long,
 * and nested cost, related account and related contact objects.
 */
package com.evrarel.coinfree.http.model.response

import java.io.Serializable

/**
 * Java serialization throws unless Cost, RelatedAccount and RelatedContact are also Serializable.
 */
data class TronTransListBean(
    val _id: String,
    val amount: String,
    val confirmed: Boolean,
    val contractRet: String,
    val cost: Cost,
    val date_created: Long,
    val hash: String,
    val mark: String,
    val owner_address: String,
    val relatedAccount: RelatedAccount,
    val relatedContact: RelatedContact,
    val to_address: String,
    val token_id: String,
    val token_name: String,
    val type: String,
    val info: String
) : Serializable
