/*
 * Orders schools by sortOrder, ascending, but descending whenever CollectionUtils.isSentinel holds
 * for either value.
 */
package ui.schoolsmenu

import model.FeedUiState
import util.CollectionUtils

internal object SchoolIdComparator : Comparator<FeedUiState> {
    override fun compare(a: FeedUiState, b: FeedUiState): Int {
        // Swapping the operands reverses the order.
        return if (CollectionUtils.isSentinel(a.sortOrder) || CollectionUtils.isSentinel(b.sortOrder)) {
            val sortOrder = b.sortOrder
            sortOrder.compareTo(a.sortOrder)
        } else {
            val sortOrder = a.sortOrder
            sortOrder.compareTo(b.sortOrder)
        }
    }
}
