/*
 * Pairs paging data with a list of transfers, which Gson fills from the capitalised JSON keys
 * ResultPage and Results.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TronTransListEntity(
    @SerializedName("ResultPage") var resultPage: ResultPageBean,
    @SerializedName("Results") var results: List<TronTransListBean>
) : Serializable
