package com.evrarel.coinfree.http.model.response

/**
 * RecCount is a string, so parse it before any arithmetic or comparison.
 */
data class RecBean(
    val AccountName: String,
    val AccountPhoto: String,
    val CreateTime: Long,
    val BonusText : String,
    val RecCount: String
)
