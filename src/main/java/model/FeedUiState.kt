package model

/**
 * A school (organization) as the schools menu shows it: its id, name and avatar, its place in
 * the list, whether the user marked it favourite, and whether it is one of the user's own
 * organizations.
 */
data class FeedUiState(
    val id: Long,
    val name: String,
    val avatarUrl: String?,
    val sortOrder: Int,
    val isFavourite: Boolean,
    val isMyOrganization: Boolean
)
