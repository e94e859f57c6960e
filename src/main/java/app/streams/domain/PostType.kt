package app.streams.domain

/** The kind of a class stream's post: an announcement (ALL), an assignment, or one the app doesn't know. */
enum class PostType {
    ALL,
    ASSIGNMENT,
    UNKNOWN,
    UNRECOGNIZED,
}
