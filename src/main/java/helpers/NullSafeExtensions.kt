package helpers

// Null-safe checks on numbers, Booleans and text, under the name callers in this package use.

fun Boolean?.orFalse(): Boolean = this ?: false
