/*
 * Holds one TransDecode value in the mutable, non-null TransDecodeAndAdd property.
 */
package com.evrarel.coinfree.http.model.response

data class ETHTransBean(var TransDecodeAndAdd: TransDecode)
