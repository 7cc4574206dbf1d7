/*
 * Holds one transaction record with block, gas, address and value fields, most of them kept as
 * strings; only confirmations and timeStamp are Long, and three nested objects hold related
 * account, contact and ERC20 row data.
 */
package com.evrarel.coinfree.http.model.response

import java.io.Serializable

data class ETHTransListBean(
    val _id: String,
    val blockHash: String,
    val blockNumber: String,
    val confirmations: Long,
    val contractAddress: String,
    val cumulativeGasUsed: String,
    val from: String,
    val mark: String,
    val info: String,
    val gas: String,
    val gasPrice: String,
    val gasUsed: String,
    val hash: String,
    val input: String,
    val isError: String,
    val nonce: String,
    val relatedAccount: RelatedAccount,
    val relatedContact: RelatedContact,
    val rowERC20: RowERC20,
    val timeStamp: Long,
    val to: String,
    val transactionIndex: String,
    val txreceipt_status: String,
    val value: String
) : Serializable
