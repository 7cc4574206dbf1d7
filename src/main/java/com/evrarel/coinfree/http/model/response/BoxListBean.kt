/*
 * Wraps the related record of one box list entry, which Gson reads from the key RelatedRecord.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

data class BoxListBean(
    @SerializedName("RelatedRecord") val relatedRecord: RelatedRecordBean,

)
