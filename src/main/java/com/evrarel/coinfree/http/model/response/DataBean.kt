/*
 * Holds one TronTransListBean in the mutable, non-null TransTronAll property.
 */
package com.evrarel.coinfree.http.model.response

data class DataBean(var TransTronAll: TronTransListBean)
