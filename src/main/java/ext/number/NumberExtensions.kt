package ext.number

/** The id as a number; a missing or non-numeric one is 0. */
fun String?.toLongOrZero(): Long = this?.toLongOrNull() ?: 0L

/** A missing count is 0. */
fun Int?.toIntOrZero(): Int = this ?: 0
