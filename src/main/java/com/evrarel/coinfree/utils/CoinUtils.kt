package com.evrarel.coinfree.utils

import mobile.Mobile
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Coin amounts and addresses. Amounts travel between app and server in the coin's minimal unit (an
 * integer string) and are shown in whole coins: a coin with decimals 8 has 10^8 minimal units.
 */
object CoinUtils {
    private const val CHAIN_BITCOIN = "Bitcoin"
    private const val CHAIN_TRON = "Tron"

    /**
     * The address in a scanned or pasted text, e.g. "bitcoin:1BoatSLRHtKNngkdXEeobR76b53LETtpyT?amount=1"
     * gives the bare address; "" when the text holds no Bitcoin or TRON address.
     */
    fun handleAddress(address: String): String {
        var addr = address.trim()
        val colon = addr.indexOf(':')
        if (colon >= 0) {
            addr = addr.substring(colon + 1).removePrefix("//")
        }
        val query = addr.indexOfAny(charArrayOf('?', '&', '/'))
        if (query >= 0) {
            addr = addr.substring(0, query)
        }
        return if (Mobile.btcIsAddress(addr) || Mobile.tronIsAddress(addr)) addr else ""
    }

    /** The chain an address belongs to, named as AssetsStatus.chainName ("Bitcoin", "Tron"); "" for neither. */
    fun caseAddr(address: String): String {
        return when {
            Mobile.btcIsAddress(address) -> CHAIN_BITCOIN
            Mobile.tronIsAddress(address) -> CHAIN_TRON
            else -> ""
        }
    }

    /** Minimal units in one coin: 10^decimals, e.g. "100000000" for decimals 8. */
    fun getRate(decimals: Int): String = BigDecimal.TEN.pow(decimals).toPlainString()

    /** Minimal units to whole coins, e.g. ("150000", 6) gives "0.15". An unparsable amount gives "0". */
    fun getFormatUnit(minUnitAmount: String, decimals: Int): String {
        return try {
            BigDecimal(minUnitAmount.trim()).movePointLeft(decimals).stripTrailingZeros().toPlainString()
        } catch (e: NumberFormatException) {
            "0"
        }
    }

    /** Whole coins to minimal units, dropping anything below one unit, e.g. ("0.15", 6) gives "150000". */
    fun getAmountMin(amount: String, decimals: Int): String {
        return try {
            BigDecimal(amount.trim()).movePointRight(decimals).setScale(0, RoundingMode.DOWN).toPlainString()
        } catch (e: NumberFormatException) {
            "0"
        }
    }

    /** A long address shortened for a list row: its first and last 6 characters around "...". */
    fun formatAddr(address: String): String {
        if (address.length <= 15) {
            return address
        }
        return address.take(6) + "..." + address.takeLast(6)
    }
}
