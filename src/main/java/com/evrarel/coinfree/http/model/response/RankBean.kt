package com.evrarel.coinfree.http.model.response

/**
 * GameLevel and GameScore are strings, so parse them before numeric sorting, or "9" sorts above
 * "10".
 */
data class RankBean(
    val AccountName: String,
    val AccountPhoto: String,
    val CreateTime: Long,
    val GameLevel: String,
    val GameScore: String,
    val GameSign: String,
    val BonusText : String
)
