package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 资产列表显示的bean
 */
data class AssetsListEntity(
    @SerializedName("ResultPage") var resultPage: ResultPageBean,
    @SerializedName("Results") var results: List<AssetsListBean>
) : Serializable
