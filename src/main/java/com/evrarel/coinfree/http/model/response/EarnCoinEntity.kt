/*
 * Maps a response with three game-kind lists, optional award and banner lists, and a points
 * balance held as a string.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

/**
 * Only awardNew and indexBanner are nullable, so callers must handle them being absent.
 */
data class EarnCoinEntity (
    @SerializedName("AwardNew") val awardNew: List<AwardNewBean>?,
    @SerializedName("GameKind1") val gameKind1: List<GameKindBean>,
    @SerializedName("GameKind2") val gameKind2: List<GameKindBean>,
    @SerializedName("GameKind3") val gameKind3: List<GameKindBean>,
    @SerializedName("IndexBanner") val indexBanner: List<GameKindBean>?,
    @SerializedName("PointsBalance") val pointsBalance: String
)
