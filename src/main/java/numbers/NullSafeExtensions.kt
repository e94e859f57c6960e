package numbers

// Null-safe checks on numbers, Booleans and text, under the name callers in this package use.

fun Int?.isNullOrZero(): Boolean = this == null || this == 0
fun Long?.isNullOrZero(): Boolean = this == null || this == 0L
fun Int?.isPositive(): Boolean = this != null && this > 0
fun Long?.isPositive(): Boolean = this != null && this > 0L
fun Int?.isZero(): Boolean = this == 0
fun Long?.isZero(): Boolean = this == 0L
fun Int?.orZero(): Int = this ?: 0
fun Long?.orZero(): Long = this ?: 0L
fun Double?.orZero(): Double = this ?: 0.0
fun Float?.orZero(): Float = this ?: 0f
fun Int?.isNotZero(): Boolean = this != null && this != 0
