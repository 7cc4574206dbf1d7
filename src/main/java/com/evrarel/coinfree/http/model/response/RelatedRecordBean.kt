package com.evrarel.coinfree.http.model.response

/**
 * BoxQuantity is text while BoxType is an Int, so parse the quantity before arithmetic.
 */
data class RelatedRecordBean(
    val BoxType: Int,
    val CreateTime: Long,
    val BoxQuantity: String
)
