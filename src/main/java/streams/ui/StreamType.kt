package streams.ui

/**
 * Kind of a post in a class stream; each stream item model passes its own kind to
 * AnnouncementRequest.
 */
enum class StreamType {
    Announcement,
    Assignment,
}
