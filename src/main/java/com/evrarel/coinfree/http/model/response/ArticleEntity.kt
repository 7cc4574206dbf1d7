/*
 * Holds the article entries that Gson parses from a response's Results array.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

data class ArticleEntity(
    @SerializedName("Results") val results: List<ArticleBean>
)
