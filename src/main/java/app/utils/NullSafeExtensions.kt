package app.utils

// Null-safe checks on numbers, Booleans and text, under the name callers in this package use.

fun Int?.isNonZero(): Boolean = this != null && this != 0
fun Any?.isNotNull(): Boolean = this != null
fun CharSequence?.isNotNullOrEmpty(): Boolean = !this.isNullOrEmpty()
fun Collection<*>?.isNotNullOrEmpty(): Boolean = !this.isNullOrEmpty()
fun Int?.isNullOrZero(): Boolean = this == null || this == 0
fun Long?.isNullOrZero(): Boolean = this == null || this == 0L
fun Int?.isZero(): Boolean = this == 0
fun Long?.isZero(): Boolean = this == 0L
fun Boolean?.orFalse(): Boolean = this ?: false
fun Int?.orZero(): Int = this ?: 0
fun Long?.orZero(): Long = this ?: 0L
fun Double?.orZero(): Double = this ?: 0.0
fun Float?.orZero(): Float = this ?: 0f
fun CharSequence?.hasText(): Boolean = !this.isNullOrEmpty()
