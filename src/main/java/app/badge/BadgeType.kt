package app.badge

/**
 * The kinds of unseen-item badge a class has; [value] is the name the badges service uses for it
 * (the badge_type of resetBadgeCount and the keys of a user's badges).
 */
enum class BadgeType(val value: String) {
    STREAM("stream"),
    CLASSWORK("classwork");

    companion object {
        /** The type named [value], null for a name the app does not know. */
        fun from(value: String?): BadgeType? = values().firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
