package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

/**
 * 宝箱
 */
data class BoxTypeEntity(@SerializedName("Results") val results: List<BoxTypeBean>)
