package com.evrarel.coinfree.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Decimal arithmetic on amounts held as strings. Results are rounded half up to scale places and
 * written without trailing zeros or exponent, e.g. add("1.20", "0.5", 6) gives "1.7". A null,
 * blank or unparsable operand counts as zero.
 */
object BigDecimalUtil {

    /** -1, 0 or 1 as a is less than, equal to or greater than b. */
    fun compareTo(a: String?, b: String): Int = toDecimal(a).compareTo(toDecimal(b))

    fun add(a: String, b: String, scale: Int): String = format(toDecimal(a).add(toDecimal(b)), scale)

    fun sub(a: String, b: String, scale: Int): String = format(toDecimal(a).subtract(toDecimal(b)), scale)

    fun mul(a: String, b: String, scale: Int): String = format(toDecimal(a).multiply(toDecimal(b)), scale)

    fun div(a: String, b: String, scale: Int): String = format(div(toDecimal(a), toDecimal(b), scale), scale)

    /** a / b rounded half up to scale places; b must not be zero. */
    fun div(a: BigDecimal, b: BigDecimal, scale: Int): BigDecimal = a.divide(b, scale, RoundingMode.HALF_UP)

    private fun format(value: BigDecimal, scale: Int): String =
        value.setScale(scale, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

    private fun toDecimal(value: String?): BigDecimal {
        if (value.isNullOrBlank()) {
            return BigDecimal.ZERO
        }
        return try {
            BigDecimal(value.trim())
        } catch (e: NumberFormatException) {
            BigDecimal.ZERO
        }
    }
}
