package com.evrarel.coinfree.http.model.response

/**
 * PointsBalance is an Int, while TicketsBalance and SignInTodayPoints arrive as Strings needing
 * parsing.
 */
data class PointEntity(
    val BindGoogleAuthStatus: Int,
    val FirstBuyBoxStatus: Int,
    val FirstPlayGameStatus: Int,
    val IsSignInToday: Boolean,
    val SignInContinueDays: Int,
    val SignInTodayPoints: String,
    val SignInTodayTickets: Int,
    val TicketsBalance: String,
    val WatchADTodayCount: Int,
    val FreeGameMinTimes: Int,
    val FreeGameTimes: Int,
    val FreeGameStatus: Int,
    val PointsBalance: Int
)
