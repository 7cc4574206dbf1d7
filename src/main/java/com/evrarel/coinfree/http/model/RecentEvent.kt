/*
 * Carries a recent message id string together with a Long tag.
 */
package com.evrarel.coinfree.http.model

data class RecentEvent(val recentMessageId: String, val tag:Long)
