package app.util

/** A response's id as a Long; a missing id is 0. */
fun Long?.toLongId(): Long = this ?: 0L
