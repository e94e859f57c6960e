package app.badge

/**
 * The number of unseen items of one [type] in one class (the class's stream or classwork); the
 * rooms menu shows it, and each class screen shows the badge of its own class and type.
 */
data class Badge(
    val classId: String,
    val type: BadgeType,
    val count: Int,
)
