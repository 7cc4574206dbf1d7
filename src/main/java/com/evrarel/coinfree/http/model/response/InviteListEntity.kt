package com.evrarel.coinfree.http.model.response

/**
 * @ClassName InviteListEntity
 * @Description 邀请列表分页结果实体类
 **/
data class InviteListEntity(
    var ResultPage:ResultPageBean,
    var Results: List<InviteListBean>
)
