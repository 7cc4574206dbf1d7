package com.evrarel.coinfree.utils

import java.security.SecureRandom

/**
 * Secrets for Google Authenticator (TOTP).
 */
object GoogleAuthUtils {
    private const val BASE32_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"

    /** A new random 80-bit secret as the 16 base32 characters the user types into Google Authenticator. */
    fun generalGoogleAuthSecret(): String {
        val bytes = ByteArray(10)
        SecureRandom().nextBytes(bytes)
        val secret = StringBuilder()
        var buffer = 0
        var bits = 0
        for (b in bytes) {
            buffer = (buffer shl 8) or (b.toInt() and 0xff)
            bits += 8
            while (bits >= 5) {
                secret.append(BASE32_ALPHABET[(buffer shr (bits - 5)) and 31])
                bits -= 5
            }
        }
        return secret.toString()
    }
}
