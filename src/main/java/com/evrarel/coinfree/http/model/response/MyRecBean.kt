/*
 * Same shape as the high-score bean, except it carries RecCount as a string instead of a score.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

data class MyRecBean(
    @SerializedName("IsInTop") val isInTop: Boolean,
    @SerializedName("RecCount") val recCount: String,
    @SerializedName("AccountPhoto") val accountPhoto: String
)
