/*
 * Holds six integer counts whose backticked field names match the numeric keys 1 through 6.
 */
package com.evrarel.coinfree.http.model.response

data class BoxCountEntity(
    val `1`: Int,
    val `2`: Int,
    val `3`: Int,
    val `4`: Int,
    val `5`: Int,
    val `6`: Int
)
