package com.evrarel.coinfree.http.model.response

/**
 * GameScore is a String, so parse it before comparing or ordering scores.
 */
data class MyHighScoreBean(
    val IsInTop: Boolean,
    val GameScore: String,
    val AccountPhoto: String
)
