package groups

/**
 * A notification group of an organization (school or district), as fetched from the service;
 * [active] and [order] are how the settings list shows it (subscribed, position), and a group
 * fetched without them is inactive at position 0.
 */
data class GroupDto(
    val id: Long,
    val name: String,
    val isDefaultGroup: Boolean,
    val orgId: Long,
    val active: Boolean = false,
    val order: Int = 0,
)
