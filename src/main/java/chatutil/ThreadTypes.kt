package chatutil

/**
 * The chat thread type as ThreadUI holds it: 1 for a broadcast thread ("THREAD_TYPE_BROADCAST"),
 * 0 for a regular one ("THREAD_TYPE_DEFAULT") and for any other value.
 */
fun toTypeCode(type: String): Int = when (type) {
    "THREAD_TYPE_BROADCAST" -> 1
    else -> 0
}
