/*
 * Holds one BTCTransListBean in the mutable, non-null TransBTC property.
 */
package com.evrarel.coinfree.http.model.response

data class DataBTC(var TransBTC: BTCTransListBean)
