package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

/**
 * The inviters' ranking (accounts/rec_top_month, accounts/rec_top_total): the list, the user's own
 * record (null when none) and the days left in the month.
 */
data class TopMonthEntity(
    @SerializedName("Results") val results: List<RecBean>?,
    @SerializedName("MyRec") val myRec: MyRecBean?,
    @SerializedName("TopMonthLeftDays") val topMonthLeftDays: Int
)
