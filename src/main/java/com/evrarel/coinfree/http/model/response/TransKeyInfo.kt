package com.evrarel.coinfree.http.model.response

import java.io.Serializable

/**
 * Serializable, so any field type added here must also be serializable.
 */
data class TransKeyInfo(
    val Confirmations: Int,//确认数
    val Direction: String,//方向
    val FromAddr: String,//from
    val ToAddr: String,//to
    val Values: String//价值
) : Serializable
