package com.evrarel.coinfree.http.model.response

/**
 * 宝箱
 */
data class BoxTypeEntity(val Results: List<BoxTypeBean>)
