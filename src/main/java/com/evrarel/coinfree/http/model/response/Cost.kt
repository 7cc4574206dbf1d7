/*
 * Carries energy and net fee and usage values, all as strings, and can be Java-serialized as a
 * whole.
 */
package com.evrarel.coinfree.http.model.response

import java.io.Serializable

data class Cost(
    val energy_fee: String,
    val energy_usage: String,
    val energy_usage_total: String,
    val net_fee: String,
    val net_usage: String,
    val origin_energy_usage: String
):Serializable
