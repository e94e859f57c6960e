/*
 * Immutable snapshot of user ID, device ID and user properties.
 */
package analytics.identity

internal data class Identity(
    val userId: String? = null,
    val deviceId: String? = null,
    val userProperties: Map<String, Any?> = emptyMap(),
)
