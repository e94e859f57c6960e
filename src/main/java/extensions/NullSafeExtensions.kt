/*
 * Defaults and checks for nullable numbers, Booleans, text and collections: each treats null as
 * missing, so callers can test or unwrap a value without a null branch.
 */
package extensions

// Null-safe checks on numbers, Booleans and text, under the name callers in this package use.

fun Int?.coOrZero(): Int = this ?: 0
/**
 * A negative count is neither empty here nor not-empty in isNotEmpty: -3 gives false for both.
 */
fun Int?.isEmpty(): Boolean = this == null || this == 0
fun Int?.isNotEmpty(): Boolean = this != null && this > 0
fun Any?.isNotNull(): Boolean = this != null
fun CharSequence?.isNotNullAndEmpty(): Boolean = !this.isNullOrEmpty()
fun CharSequence?.isNotNullOrEmpty(): Boolean = !this.isNullOrEmpty()
fun Collection<*>?.isNotNullOrEmpty(): Boolean = !this.isNullOrEmpty()
fun Int?.isNullOrZero(): Boolean = this == null || this == 0
fun Long?.isNullOrZero(): Boolean = this == null || this == 0L
fun Int?.isPositive(): Boolean = this != null && this > 0
fun Int?.hasItems(): Boolean = this != null && this > 0
fun Long?.isPositive(): Boolean = this != null && this > 0L
fun Int?.isZero(): Boolean = this == 0
fun Long?.isZero(): Boolean = this == 0L
/**
 * Unlike isPositive, zero passes: 0 gives true, null gives false.
 */
fun Int?.isZeroOrPositive(): Boolean = this != null && this >= 0
fun Boolean?.orFalse(): Boolean = this ?: false
fun Int?.orZero(): Int = this ?: 0
fun Long?.orZero(): Long = this ?: 0L
fun Double?.orZero(): Double = this ?: 0.0
fun Float?.orZero(): Float = this ?: 0f

fun Long?.isNotNegative(): Boolean = this != null && this >= 0L
