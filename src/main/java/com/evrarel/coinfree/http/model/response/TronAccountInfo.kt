/*
 * Holds account bandwidth as one BandWidth value under the field name bandwidth.
 */
package com.evrarel.coinfree.http.model.response

data class TronAccountInfo(
    val bandwidth: BandWidth
)
