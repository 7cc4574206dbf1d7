/*
 * Gson model of a user's points, tickets, sign-in, ad and free-game status, read from PascalCase
 * JSON keys.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

/**
 * Most counts and statuses are Int, but SignInTodayPoints and TicketsBalance arrive as String, so
 * callers must parse them before doing arithmetic. PointsBalance, by contrast, is already an Int.
 */
data class PointEntity(
    @SerializedName("BindGoogleAuthStatus") val bindGoogleAuthStatus: Int,
    @SerializedName("FirstBuyBoxStatus") val firstBuyBoxStatus: Int,
    @SerializedName("FirstPlayGameStatus") val firstPlayGameStatus: Int,
    @SerializedName("IsSignInToday") val isSignInToday: Boolean,
    @SerializedName("SignInContinueDays") val signInContinueDays: Int,
    @SerializedName("SignInTodayPoints") val signInTodayPoints: String,
    @SerializedName("SignInTodayTickets") val signInTodayTickets: Int,
    @SerializedName("TicketsBalance") val ticketsBalance: String,
    @SerializedName("WatchADTodayCount") val watchADTodayCount: Int,
    @SerializedName("FreeGameMinTimes") val freeGameMinTimes: Int,
    @SerializedName("FreeGameTimes") val freeGameTimes: Int,
    @SerializedName("FreeGameStatus") val freeGameStatus: Int,
    @SerializedName("PointsBalance") val pointsBalance: Int
)
