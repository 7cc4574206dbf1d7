/*
 * Models one transaction record from a response: block position, fees, hash, size and time, with
 * inputs and outputs held both as typed lists and as flat string fields, plus linked account,
 * contact and key info.
 */
package com.evrarel.coinfree.http.model.response

import java.io.Serializable

/**
 * Because it implements Serializable, every nested type it holds must also be serializable.
 */
data class BTCTransListBean(
    val _id: String,
    val block_height: Int,
    val block_index: Int,
    val fees: String,
    val hash: String,
    val mark:String,
    val info:String,
    val inputs: List<Input>,
    val inputs_addrs: String,
    val inputs_values: String,
    val lock_time: String,
    val out: List<Out>,
    val out_addrs: String,
    val out_values: String,
    val relatedAccount: RelatedAccount,
    val relatedContact: RelatedContact,
    val relayed_by: String,
    val size: Int,
    val time: Long,
    val transKeyInfo: TransKeyInfo
):Serializable
