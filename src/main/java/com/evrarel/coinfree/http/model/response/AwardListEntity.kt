/*
 * Pairs one page of award entries with the paging data read from ResultPage.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

data class AwardListEntity(
    @SerializedName("ResultPage") var resultPage: ResultPageBean,
    @SerializedName("Results") var results: MutableList<AwardListBean>
)
