/*
 * Immutable, Java-serializable record of address, index, script, spend status, type and value
 * fields.
 */
package com.evrarel.coinfree.http.model.response

data class PrevOut(
    val addr: String,
    val n: Int,
    val script: String,
    val spending_outpoints: List<SpendingOutpoint>,
    val spent: Boolean,
    val tx_index: Int,
    val type: Int,
    val value: Int
) : java.io.Serializable {
}
