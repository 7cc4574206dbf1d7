/*
 * Wraps a ranking response: an optional own high score, the list of RankBean rows and an integer
 * TopLeftSeconds.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

data class RankEntity(
    @SerializedName("MyHighScore") val myHighScore: MyHighScoreBean?,
    @SerializedName("Results") val results: List<RankBean>,
    @SerializedName("TopLeftSeconds") val topLeftSeconds: Int
)
