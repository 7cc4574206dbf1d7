package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

/**
 * @ClassName InviteListEntity
 * @Description 邀请列表分页结果实体类
 **/
data class InviteListEntity(
    @SerializedName("ResultPage") var resultPage:ResultPageBean,
    @SerializedName("Results") var results: List<InviteListBean>
)
