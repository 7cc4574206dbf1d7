package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

/**
 * @ClassName GameKindBean
 * @Description 游戏分类实体类
 **/
       data class GameKindBean(
           @SerializedName("Icon") val icon: String,
           @SerializedName("Name") val name: String,
           @SerializedName("Url") val url: String,
           @SerializedName("IsHorizontal") val isHorizontal: Int
       )
