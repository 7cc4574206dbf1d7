/*
 * Gson model of a box-open reply, pairing the opening's award record with a box count entity.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

data class BoxOpenEntity(@SerializedName("BoxOpenRecord") val boxOpenRecord: AwardRecordEntity,
                         @SerializedName("BoxCount") val boxCount: BoxCountEntity)
