package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

/**
 * @ClassName InviteListBean结果实体类
 * @Description 邀请列表项实体类
 **/
data class InviteListBean(
    @SerializedName("AccountPhoto") val accountPhoto: String,//用户头像
    @SerializedName("BoolID") val boolID: String,//用户ID
    @SerializedName("RecRewardType") val recRewardType: Int//是否领取奖励 1为已领取  0为未领取
)
