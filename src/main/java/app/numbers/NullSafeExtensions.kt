package app.numbers

// Null-safe checks on numbers, Booleans and text, under the name callers in this package use.

fun Int?.isPositive(): Boolean = this != null && this > 0
fun Long?.isPositive(): Boolean = this != null && this > 0L
