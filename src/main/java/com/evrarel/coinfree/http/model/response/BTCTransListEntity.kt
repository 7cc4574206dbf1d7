/*
 * Wraps one page of transaction records with its paging info, which Gson reads from the keys
 * ResultPage and Results.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BTCTransListEntity (
    @SerializedName("ResultPage") var resultPage :ResultPageBean,
    @SerializedName("Results") var results:List<BTCTransListBean>
):Serializable
