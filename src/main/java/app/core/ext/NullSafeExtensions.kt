package app.core.ext

// Null-safe checks on numbers, Booleans and text, under the name callers in this package use.

fun CharSequence?.hasValue(): Boolean = !this.isNullOrEmpty()
fun Int?.hasValue(): Boolean = this != null
fun Long?.hasValue(): Boolean = this != null
fun Boolean?.isTrue(): Boolean = this == true
fun Int?.orZero(): Int = this ?: 0
fun Long?.orZero(): Long = this ?: 0L
fun Double?.orZero(): Double = this ?: 0.0
fun Float?.orZero(): Float = this ?: 0f
fun Int?.isPositiveInt(): Boolean = this != null && this > 0
