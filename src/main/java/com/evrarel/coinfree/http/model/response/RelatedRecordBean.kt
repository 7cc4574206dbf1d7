/*
 * Holds one box record: an integer BoxType, a Long CreateTime and a BoxQuantity kept as a string.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

data class RelatedRecordBean(
    @SerializedName("BoxType") val boxType: Int,
    @SerializedName("CreateTime") val createTime: Long,
    @SerializedName("BoxQuantity") val boxQuantity: String
)
