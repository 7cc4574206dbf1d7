/*
 * Maps one entry of award history from JSON: prize icon and name, box type and creation time.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

data class AwardListBean(
    @SerializedName("PrizeIcon") val prizeIcon: String,
    @SerializedName("BoxType") val boxType: Int,
    @SerializedName("PrizeName") val prizeName: String,
    @SerializedName("CreateTime") val createTime: Long,
)
