package p2

// Null-safe helpers under the names callers in this package use.

fun isNotBlank(value: String?): Boolean = !value.isNullOrBlank()
fun orZero(value: Int?): Int = value ?: 0
fun Int?.toIntOrZero(): Int = this ?: 0
