package ext

// Null-safe checks on numbers, Booleans and text, under the name callers in this package use.

fun Boolean?.orTrue(): Boolean = this ?: true
