package com.evrarel.coinfree.http.model.response

/**
 * Both fields are non-null types, though Results can still be an empty list.
 */
data class TransferListEntity(
    var ResultPage: ResultPageBean,
    var Results : List<TransferListBean>
)
