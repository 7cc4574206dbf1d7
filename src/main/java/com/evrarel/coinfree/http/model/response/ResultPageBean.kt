/*
 * Carries paging fields from a list response: page, page size, total count and total page, all as
 * integers decoded by Gson.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

data class ResultPageBean(
    @SerializedName("Page") val page: Int,
    @SerializedName("PageSize") val pageSize: Int,
    @SerializedName("TotalCount") val totalCount: Int,
    @SerializedName("TotalPage") val totalPage: Int
)
