/*
 * Holds remaining energy and network allowances; energy arrives as a string, the other two as
 * integers.
 */
package com.evrarel.coinfree.http.model.response

data class BandWidth(
    val energyRemaining: String,
    val freeNetRemaining: Int,
    val netRemaining: Int
)
