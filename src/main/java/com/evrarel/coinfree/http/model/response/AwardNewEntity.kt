/*
 * Holds recent award entries; without SerializedName, default Gson naming reads them from the key
 * Results.
 */
package com.evrarel.coinfree.http.model.response

data class AwardNewEntity(val Results: MutableList<AwardNewBean>)
