package app.feed.state

import androidx.lifecycle.ViewModel

/**
 * Feed state shared by the feed screen.
 *
 * @property searchText Current search text
 * @property selectedId Currently selected item ID
 * @property hasMore Whether more pages are available
 */
class FeedViewModelState : ViewModel() {

    /** Current search query. */
    var searchText: String = ""

    /** ID of the currently selected item. */
    var selectedId: Long = 0

    /** Whether more pages are available for pagination. */
    var hasMore: Boolean = true
}
