/*
 * Debounces staff search input by cancelling the previous search job on every text change.
 */
package app.staff

import androidx.appcompat.widget.SearchView
import com.branelor.media.staff.ui.StaffFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class StaffSearchListener(private val fragment: StaffFragment) :
    SearchView.OnQueryTextListener {

    /**
     * Submitting only drops focus; text changes drive the search itself.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        fragment.searchView.clearFocus()
        return true
    }

    override fun onQueryTextChange(query: String?): Boolean {
        // Each keystroke cancels the pending search, so together with the delay in
        // staffSearchQuery only the last query before a pause runs.
        fragment.searchJob?.cancel()
        query?.let {
            // A one-character query such as "a" starts nothing. "" or "ab" starts a search only if
            // it differs from the last recorded query and the search view is expanded.
            if (it.isEmpty() || it.length >= 2) {
                if (it != fragment.searchQuery && fragment.searchItem.isActionViewExpanded) query
                else null
            } else null
        }?.let {
            fragment.searchJob = CoroutineScope(Dispatchers.Main).launch {
                staffSearchQuery(fragment, it)
            }
        }
        // Returning false leaves the SearchView's default handling in place.
        return false
    }
}
