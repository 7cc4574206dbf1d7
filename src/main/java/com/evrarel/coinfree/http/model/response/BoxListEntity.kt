/*
 * Gson model of one page of boxes: page details plus the page's entries.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

data class BoxListEntity(@SerializedName("ResultPage") var resultPage: ResultPageBean,
  @SerializedName("Results") var results: List<BoxListBean>)
