package dining

/**
 * The kind of a section tab of a school's home screen.
 */
enum class DiningTab {
    HOME,
    COMBINED_FEED,
    LIVE_FEED,
    NEWS,
    EVENTS,
    ATHLETICS,
    STAFF,
    DINING,
    PAGES,
    FORMS,
    FORMS_V2,
    FORMS_V2_DETAIL,
    NOTIFICATIONS,
    SETTINGS,
    UNKNOWN;

    /** The tab's place among a school's sections when they are sorted (FeedSectionBuilder): its declaration order. */
    val sortOrder: Int
        get() = ordinal
}
