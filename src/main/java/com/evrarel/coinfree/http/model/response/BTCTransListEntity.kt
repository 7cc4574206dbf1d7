package com.evrarel.coinfree.http.model.response

import java.io.Serializable

/**
 * Serializing a page also needs ResultPageBean to be Serializable; the list elements are.
 */
data class BTCTransListEntity (
    var ResultPage :ResultPageBean,
    var Results:List<BTCTransListBean>
):Serializable
