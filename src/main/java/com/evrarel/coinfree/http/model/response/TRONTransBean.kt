package com.evrarel.coinfree.http.model.response

/**
 * Result of the TRON transfer calls; no caller reads a field of it.
 */
class TRONTransBean
