/*
 * Wraps a single Int page position in an immutable data class.
 */
package com.evrarel.coinfree.http.model

data class PagePosEvent(val pos: Int)
