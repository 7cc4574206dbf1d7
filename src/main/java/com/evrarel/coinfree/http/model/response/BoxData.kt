/*
 * Pairs a box type with its quantity, which Gson reads from the keys BoxType and BoxQuantity.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

data class BoxData(
    @SerializedName("BoxType") val boxType: Int,
    @SerializedName("BoxQuantity") val boxQuantity:Int
)
