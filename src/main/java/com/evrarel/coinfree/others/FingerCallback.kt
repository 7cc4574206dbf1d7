package com.evrarel.coinfree.others

/**
 * Told when the user has proved the pay password, by typing it or by fingerprint. The password
 * arrives as the lowercase MD5 the server expects.
 */
interface FingerCallback {
    fun onAuthorizeSuccess(password: String)
}
