package app.extensions

// Null-safe checks on numbers, Booleans and text, under the name callers in this package use.

fun Int?.isNegative(): Boolean = this != null && this < 0
fun CharSequence?.isNotNullNorEmpty(): Boolean = !this.isNullOrEmpty()
fun CharSequence?.isNotNullOrEmpty(): Boolean = !this.isNullOrEmpty()
fun Collection<*>?.isNotNullOrEmpty(): Boolean = !this.isNullOrEmpty()
fun Int?.isPositive(): Boolean = this != null && this > 0
fun Long?.isPositive(): Boolean = this != null && this > 0L
fun Boolean?.orFalse(): Boolean = this ?: false
fun Int?.orZero(): Int = this ?: 0
fun Long?.orZero(): Long = this ?: 0L
fun Double?.orZero(): Double = this ?: 0.0
fun Float?.orZero(): Float = this ?: 0f
fun Boolean?.toBoolean(): Boolean = this ?: false
