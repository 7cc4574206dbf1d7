/*
 * Maps one recent award from JSON: the winner's name and photo, the box type and the prize.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

data class AwardNewBean(
    @SerializedName("AccountName") val accountName: String,
    @SerializedName("BoxType") val boxType: Int,
    @SerializedName("PrizeName") val prizeName: String,
    @SerializedName("AccountPhoto") val accountPhoto: String,
)
