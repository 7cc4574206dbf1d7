/*
 * Holds one leaderboard row that Gson decodes using the JSON keys named in the SerializedName
 * annotations. Score, level, sign and bonus text arrive as strings, and CreateTime arrives as a
 * Long.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

data class RankBean(
    @SerializedName("AccountName") val accountName: String,
    @SerializedName("AccountPhoto") val accountPhoto: String,
    @SerializedName("CreateTime") val createTime: Long,
    @SerializedName("GameLevel") val gameLevel: String,
    @SerializedName("GameScore") val gameScore: String,
    @SerializedName("GameSign") val gameSign: String,
    @SerializedName("BonusText") val bonusText : String
)
