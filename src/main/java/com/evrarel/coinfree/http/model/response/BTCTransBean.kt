/*
 * Holds one TransDecodeBTC in a mutable property named TransDecodeAndAdd.
 */
package com.evrarel.coinfree.http.model.response

data class BTCTransBean(var TransDecodeAndAdd : TransDecodeBTC)
