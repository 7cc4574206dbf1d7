/*
 * Pairs the paging details in ResultPage with the TransferListBean records in Results.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

data class TransferListEntity(
    @SerializedName("ResultPage") var resultPage: ResultPageBean,
    @SerializedName("Results") var results : List<TransferListBean>
)
