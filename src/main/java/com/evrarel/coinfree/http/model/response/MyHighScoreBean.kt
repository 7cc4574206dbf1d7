/*
 * Gson model of the user's own high-score entry: whether it ranks in the top list, the score as
 * text, and a photo.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

data class MyHighScoreBean(
    @SerializedName("IsInTop") val isInTop: Boolean,
    @SerializedName("GameScore") val gameScore: String,
    @SerializedName("AccountPhoto") val accountPhoto: String
)
