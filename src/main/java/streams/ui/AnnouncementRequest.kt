package streams.ui

/**
 * Base of the items of a class stream (announcements and assignments): each has the id of its
 * stream and its own id, and says which kind of post it is.
 */
sealed class AnnouncementRequest(val type: StreamType) {
    abstract val streamId: String
    abstract val id: String
}
