package com.evrarel.coinfree.http.model.response

/**
 * Unlike AddrListBean, this wrapper is not Serializable, so it cannot be passed through Java
 * serialization.
 */
data class AddrListEntity(
    var ResultPage: ResultPageBean,
    var Results: List<AddrListBean>
)
