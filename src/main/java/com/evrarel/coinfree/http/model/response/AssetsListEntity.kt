package com.evrarel.coinfree.http.model.response

import java.io.Serializable

/**
 * 资产列表显示的bean
 */
data class AssetsListEntity(
    var ResultPage: ResultPageBean,
    var Results: List<AssetsListBean>
) : Serializable
