/*
 * Holds one record row that Gson decodes from the annotated JSON keys. RecCount is kept as a
 * string and CreateTime as a Long.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

data class RecBean(
    @SerializedName("AccountName") val accountName: String,
    @SerializedName("AccountPhoto") val accountPhoto: String,
    @SerializedName("CreateTime") val createTime: Long,
    @SerializedName("BonusText") val bonusText : String,
    @SerializedName("RecCount") val recCount: String
)
