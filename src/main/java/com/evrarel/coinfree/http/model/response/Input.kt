/*
 * Bundles a PrevOut with script, sequence and witness values, and no annotations rename its
 * fields.
 */
package com.evrarel.coinfree.http.model.response

import java.io.Serializable

data class Input(
	val prev_out: PrevOut,
	val script: String,
	val sequence: Long,
	val witness: String
):Serializable
