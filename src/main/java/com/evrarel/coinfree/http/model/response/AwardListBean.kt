package com.evrarel.coinfree.http.model.response

/**
 * One award-history row; BoxType is a numeric code, CreateTime a Long.
 */
data class AwardListBean(
    val PrizeIcon: String,
    val BoxType: Int,
    val PrizeName: String,
    val CreateTime: Long,
)
