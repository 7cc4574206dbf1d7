package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

/**
 * 宝箱
 */
data class BoxTypeBean(@SerializedName("BoxType") val boxType: Int, @SerializedName("BoxCount") val boxCount: Int)
