package com.evrarel.coinfree.http.model.response

/**
 * One page: ResultPage holds page data; Results is mutable, editable in place.
 */
data class AwardListEntity(
    var ResultPage: ResultPageBean,
    var Results: MutableList<AwardListBean>
)
