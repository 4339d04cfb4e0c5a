package app.util

import android.net.Uri
import java.math.BigDecimal
import java.math.RoundingMode

/** Text that holds a number (blank or non-numeric text, including the unset "", is not valid). */
fun String.isValid(): Boolean = isNotBlank() && trim().toDoubleOrNull() != null

fun String.isJunk(): Boolean = !isValid()

/** The number rounded to [decimals] places; 0.0 for text that is not a number. */
fun String.parseDouble(decimals: Int): Double =
    trim().toBigDecimalOrNull()?.setScale(decimals, RoundingMode.HALF_UP)?.toDouble() ?: 0.0

fun String.parseDoubleOr(default: Float): Double = trim().toDoubleOrNull() ?: default.toDouble()

/** The value as it goes into a share link's query string. */
fun String.toDeepLinkValue(): String = Uri.encode(this)

fun String.isInteger(): Boolean = trim().toIntOrNull() != null

fun String.toFloatOrDefault(default: Float): Float = trim().toFloatOrNull() ?: default

fun String.toIntOrZero(): Int = trim().toIntOrNull() ?: 0

/** The float without exponent or trailing zeros: 2.6f gives "2.6", 24f gives "24". */
fun Float.toPlainString(): String = BigDecimal(toString()).stripTrailingZeros().toPlainString()
