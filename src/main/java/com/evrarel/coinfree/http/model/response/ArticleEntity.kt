package com.evrarel.coinfree.http.model.response

/**
 * Results is a read-only List, so callers cannot add or remove articles through this type.
 */
data class ArticleEntity(
    val Results: List<ArticleBean>
)
