/*
 * Gson model for one article entry: its URL and read flag.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

data class ArticleBean(
    @SerializedName("IsRead") val isRead: Boolean,
    @SerializedName("Url") val url: String
)
