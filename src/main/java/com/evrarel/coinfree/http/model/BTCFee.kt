/*
 * Holds three fee tiers (fastest, half-hour, hour) as immutable Strings.
 */
package com.evrarel.coinfree.http.model

data class BTCFee(val FastestFee: String, val HalfHourFee: String, val HourFee: String)
