package com.evrarel.coinfree.http.model.response

/**
 * Both fields are val, so marking an article read means building a new instance with copy().
 */
data class ArticleBean(
    val IsRead: Boolean,
    val Url: String
)
