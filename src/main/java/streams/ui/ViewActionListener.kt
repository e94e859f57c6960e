package streams.ui

/**
 * Which list a streams list header belongs to; the header binding picks its title from it
 * (assignments, notifications, or the parent's list).
 */
enum class ViewActionListener {
    ASSIGNMENTS,
    NOTIFICATIONS,
    PARENT,
}
