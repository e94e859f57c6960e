package app.util

// Null-safe checks on numbers, Booleans and text, under the name callers in this package use.

fun Any?.isNotNull(): Boolean = this != null
fun Boolean?.isTrue(): Boolean = this == true
fun Boolean?.orFalse(): Boolean = this ?: false
fun Int?.orZero(): Int = this ?: 0
fun Long?.orZero(): Long = this ?: 0L
fun Double?.orZero(): Double = this ?: 0.0
fun Float?.orZero(): Float = this ?: 0f

/** The value, or 0 when null (the property form some callers use). */
val Long?.orZero: Long get() = this ?: 0L
