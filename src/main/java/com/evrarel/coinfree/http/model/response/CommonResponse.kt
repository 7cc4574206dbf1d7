package com.evrarel.coinfree.http.model.response

/**
 * 通用返回
 */
data class CommonResponse(val NextSendCodeWaitSeconds: Int, val PayAuthData: String, val PointsBalance: String)
