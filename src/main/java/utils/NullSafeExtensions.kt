package utils

// Null-safe checks on numbers, Booleans and text, under the name callers in this package use.

fun Int?.isEmpty(): Boolean = this == null || this == 0
fun Int.isOdd(): Boolean = this % 2 != 0
fun Boolean?.orFalse(): Boolean = this ?: false
fun Int?.orZero(): Int = this ?: 0
fun Long?.orZero(): Long = this ?: 0L
fun Double?.orZero(): Double = this ?: 0.0
fun Float?.orZero(): Float = this ?: 0f
