package streams.ui

/**
 * Value equality compares name and avatar.
 */
data class AuthorUI(
    val name: String,
    val avatar: String
)
