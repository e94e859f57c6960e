package app.media.pages

/**
 * UI state of the media pages screen
 *
 * @param sectionName Name of currently selected section (if any)
 * @param schoolName Name of currently selected school (if any)
 * @param pagesState Represents what UI has to show: pages, available links, etc.
 */
data class MediaPagesState(
    val sectionName: String = "",
    val schoolName: String = "",
    val pagesState: PagesState = ActivityNavigationAction,
)
