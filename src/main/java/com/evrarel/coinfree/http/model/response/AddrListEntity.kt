/*
 * Wraps one page of address records: paging data from ResultPage and rows from Results.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

data class AddrListEntity(
    @SerializedName("ResultPage") var resultPage: ResultPageBean,
    @SerializedName("Results") var results: List<AddrListBean>
)
