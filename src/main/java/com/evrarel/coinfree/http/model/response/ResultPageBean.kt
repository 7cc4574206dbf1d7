package com.evrarel.coinfree.http.model.response

/**
 * Compare Page with TotalPage to decide whether another page can be requested.
 */
data class ResultPageBean(
    val Page: Int,
    val PageSize: Int,
    val TotalCount: Int,
    val TotalPage: Int
)
