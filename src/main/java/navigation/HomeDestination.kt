package navigation

/**
 * A place the rooms menu can open.
 */
enum class HomeDestination {
    STREAMS,
    CLASSWORK,
    MESSAGES,
    MATERIALS,
    FORMS,
    BEHAVIOR,
    CLASS_INFO,
    NOTIFICATIONS_CENTER,
    LOGIN
}
