package com.evrarel.coinfree.http.model.response

import java.io.Serializable

/**
 * Balances are Strings and must be parsed before arithmetic. Serializing also requires every
 * AssetsStatus element to be Serializable.
 */
data class AssetsIndexEntity(
    val AssetsStatus: List<AssetsStatus>,
    val PointsBalance: String,
    val TicketsBalance: String
) : Serializable
