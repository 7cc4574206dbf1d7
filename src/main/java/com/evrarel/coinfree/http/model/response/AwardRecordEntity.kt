package com.evrarel.coinfree.http.model.response

/**
 * Carries only a prize's icon and name, with no time or box type.
 */
data class AwardRecordEntity(
    val PrizeIcon: String,
    val PrizeName: String,
)
