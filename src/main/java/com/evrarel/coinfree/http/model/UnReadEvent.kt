/*
 * Pairs the Int values unRead and type, neither of which has a default.
 */
package com.evrarel.coinfree.http.model

data class UnReadEvent(val unRead: Int, val type: Int)
