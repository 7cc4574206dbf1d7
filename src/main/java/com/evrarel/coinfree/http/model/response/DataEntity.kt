/*
 * Holds one ETHTransListBean in the mutable, non-null TransEthNormal property.
 */
package com.evrarel.coinfree.http.model.response

data class DataEntity (var TransEthNormal: ETHTransListBean)
