package streams.ui

/**
 * Equality and hash use only position, so two instances at the same position are equal even if
 * their items differ.
 */
class ScrolledItemUI(val position: Int, val item: AnnouncementRequest) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ScrolledItemUI

        if (position != other.position) return false

        return true
    }

    override fun hashCode(): Int {
        return position
    }

    override fun toString(): String {
        return "ScrolledItemUI(position=$position, item=$item)"
    }
}
