package com.evrarel.coinfree.http.model.response

/**
 * 宝箱
 */
data class BoxTypeBean(val BoxType: Int, val BoxCount: Int)
