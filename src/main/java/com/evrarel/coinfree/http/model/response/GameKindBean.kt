package com.evrarel.coinfree.http.model.response

/**
 * @ClassName GameKindBean
 * @Description 游戏分类实体类
 **/
       data class GameKindBean(
           val Icon: String,
           val Name: String,
           val Url: String,
           val IsHorizontal: Int
       )
