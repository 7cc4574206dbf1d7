/*
 * Maps one awarded prize's icon and name from JSON.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

data class AwardRecordEntity(
    @SerializedName("PrizeIcon") val prizeIcon: String,
    @SerializedName("PrizeName") val prizeName: String,
)
