/*
 * Holds one DataBean; with no SerializedName, the field name Data serves as its key.
 */
package com.evrarel.coinfree.http.model.response

data class TransDecodeBean(var Data: DataBean)
