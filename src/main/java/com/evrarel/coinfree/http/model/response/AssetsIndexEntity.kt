/*
 * Gson model of an assets summary: AssetsStatus entries plus points and tickets balances, which
 * are kept as strings.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AssetsIndexEntity(
    @SerializedName("AssetsStatus") val assetsStatus: List<AssetsStatus>,
    @SerializedName("PointsBalance") val pointsBalance: String,
    @SerializedName("TicketsBalance") val ticketsBalance: String
) : Serializable
