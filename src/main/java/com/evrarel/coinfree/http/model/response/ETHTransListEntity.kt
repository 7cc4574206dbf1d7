/*
 * Wraps one page of transaction records, with the paging data read from the key ResultPage and the
 * rows from Results.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Both properties are var, and results is a MutableList.
 */
class ETHTransListEntity(
    @SerializedName("ResultPage") var resultPage: ResultPageBean,
    @SerializedName("Results") var results: MutableList<ETHTransListBean>
) : Serializable
