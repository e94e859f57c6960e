package l9

/**
 * The section of a school that is selected on the home screen (news, pages, events...): its id
 * (null when it has none) and its title.
 */
data class DiningState(
    val sid: String?,
    val diningSectionTitle: String,
)
