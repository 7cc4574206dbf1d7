package com.evrarel.coinfree.http.model.response

/**
 * Only AwardNew and IndexBanner may be null; the three game lists cannot.
 */
data class EarnCoinEntity (
    val AwardNew: List<AwardNewBean>?,
    val GameKind1: List<GameKindBean>,
    val GameKind2: List<GameKindBean>,
    val GameKind3: List<GameKindBean>,
    val IndexBanner: List<GameKindBean>?,
    val PointsBalance: String
)
