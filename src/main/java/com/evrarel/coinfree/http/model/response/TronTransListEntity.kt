package com.evrarel.coinfree.http.model.response

import java.io.Serializable

/**
 * Serializing this needs ResultPageBean and the Results list implementation to be Serializable as
 * well.
 */
data class TronTransListEntity(
    var ResultPage: ResultPageBean,
    var Results: List<TronTransListBean>
) : Serializable
