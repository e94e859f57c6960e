package streams.ui

/** The tabs of a class stream: every post, the announcements only, or the classwork (assignments) only. */
enum class AnnouncementTab {
    ALL_POSTS,
    ANNOUNCEMENTS,
    CLASSWORK,
}
