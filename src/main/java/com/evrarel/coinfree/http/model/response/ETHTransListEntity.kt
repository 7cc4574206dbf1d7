package com.evrarel.coinfree.http.model.response

import java.io.Serializable

/**
 * Serializing this class requires ResultPageBean and the runtime Results list to be serializable
 * too.
 */
class ETHTransListEntity(
    var ResultPage: ResultPageBean,
    var Results: MutableList<ETHTransListBean>
) : Serializable
