package com.evrarel.coinfree.http.model.response

/**
 * RecCount is held as a String; parse it before any arithmetic or ordering.
 */
data class MyRecBean(
    val IsInTop: Boolean,
    val RecCount: String,
    val AccountPhoto: String
)
