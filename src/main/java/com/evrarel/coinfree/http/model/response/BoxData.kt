package com.evrarel.coinfree.http.model.response

/**
 * One box type paired with its quantity, both as non-null Int.
 */
data class BoxData(
    val BoxType: Int,
    val BoxQuantity:Int
)
