/*
 * Wraps the Results JSON array as a serializable list of FriendListBean entries.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FriendListEntity(
    @SerializedName("Results") val results: List<FriendListBean>
):Serializable
