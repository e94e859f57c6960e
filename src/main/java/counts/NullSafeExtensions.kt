package counts

// Null-safe checks on numbers, Booleans and text, under the name callers in this package use.

fun Int?.isNonZero(): Boolean = this != null && this != 0
