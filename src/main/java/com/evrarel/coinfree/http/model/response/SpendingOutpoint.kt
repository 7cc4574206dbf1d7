package com.evrarel.coinfree.http.model.response

import java.io.Serializable

/**
 * An output spending a PrevOut; no caller reads a field of it.
 */
class SpendingOutpoint : Serializable
