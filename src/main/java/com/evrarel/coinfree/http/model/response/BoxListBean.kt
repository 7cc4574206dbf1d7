package com.evrarel.coinfree.http.model.response

/**
 * The trailing comma after the only parameter is legal Kotlin and lets more fields be appended.
 */
data class BoxListBean(
    val RelatedRecord: RelatedRecordBean,

)
