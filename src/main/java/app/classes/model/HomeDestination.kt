package app.classes.model

/**
 * The sections of a class room the home screen can show. STREAMS, MESSAGES and CLASS_INFO are
 * always offered; BEHAVIOR, FORMS, CLASSWORK and MATERIALS depend on flags and the class features;
 * NOTIFICATIONS_CENTER stands outside the class list; LOGIN is shown when no class is selected.
 */
enum class HomeDestination {
    STREAMS,
    MESSAGES,
    BEHAVIOR,
    FORMS,
    CLASSWORK,
    MATERIALS,
    CLASS_INFO,
    NOTIFICATIONS_CENTER,
    LOGIN,
}
