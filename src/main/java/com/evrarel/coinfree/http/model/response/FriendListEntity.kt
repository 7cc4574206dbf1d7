package com.evrarel.coinfree.http.model.response

import java.io.Serializable

/**
 * Serializing this needs each FriendListBean in Results to be Serializable, which it is.
 */
data class FriendListEntity(
    val Results: List<FriendListBean>
):Serializable
