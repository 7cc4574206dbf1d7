package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

/**
 * 通用返回
 */
data class CommonResponse(@SerializedName("NextSendCodeWaitSeconds") val nextSendCodeWaitSeconds: Int, @SerializedName("PayAuthData") val payAuthData: String, @SerializedName("PointsBalance") val pointsBalance: String)
