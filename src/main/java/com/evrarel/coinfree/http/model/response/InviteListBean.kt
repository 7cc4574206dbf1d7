package com.evrarel.coinfree.http.model.response

/**
 * @ClassName InviteListBean结果实体类
 * @Description 邀请列表项实体类
 **/
data class InviteListBean(
    val AccountPhoto: String,//用户头像
    val BoolID: String,//用户ID
    val RecRewardType: Int//是否领取奖励 1为已领取  0为未领取
)
