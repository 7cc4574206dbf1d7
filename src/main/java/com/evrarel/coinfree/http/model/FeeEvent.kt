/*
 * Pairs a fee string with the coin name it applies to.
 */
package com.evrarel.coinfree.http.model

data class FeeEvent(val fee:String,val coinName:String)
