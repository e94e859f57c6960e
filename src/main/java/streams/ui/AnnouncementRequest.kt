package streams.ui

/**
 * Base of the items of a class stream (announcements and assignments): each has the id of its
 * stream and its own id, and says which kind of post it is.
 */
sealed class AnnouncementRequest(val type: StreamType) {
    abstract val streamId: String
    abstract val id: String

    /** The post's translation (the stream's `translated_content`, or what AnnouncementLoader fetched); empty: none yet. */
    abstract var translatedContent: String

    /** The post's title (an announcement has none until a translation gives one). */
    open var title: String = ""

    /** True while the post shows its translation (AnnouncementLoader flips it). */
    var isEdited: Boolean = false
}
