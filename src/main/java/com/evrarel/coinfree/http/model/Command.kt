/*
 * Immutable wrapper around one Int type, and equality compares that value.
 */
package com.evrarel.coinfree.http.model

data class Command(val type: Int)
