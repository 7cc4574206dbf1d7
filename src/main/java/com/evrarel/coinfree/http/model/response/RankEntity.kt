package com.evrarel.coinfree.http.model.response

/**
 * MyHighScore may be null and must be checked; Results and TopLeftSeconds are declared non-null.
 */
data class RankEntity(
    val MyHighScore: MyHighScoreBean?,
    val Results: List<RankBean>,
    val TopLeftSeconds: Int
)
