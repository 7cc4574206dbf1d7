package com.evrarel.coinfree.http.model.response

/**
 * One recent award, pairing the winning account with its prize name.
 */
data class AwardNewBean(
    val AccountName: String,
    val BoxType: Int,
    val PrizeName: String,
    val AccountPhoto: String,
)
