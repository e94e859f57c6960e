package I2

// Null-safe helpers under the names callers in this package use.

fun Boolean?.toBoolean(): Boolean = this ?: false
