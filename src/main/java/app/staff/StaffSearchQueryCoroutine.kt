/*
 * Applies a search query to the staff paging source after a pause.
 */
package app.staff

import com.branelor.media.staff.ui.StaffFragment
import kotlinx.coroutines.delay

suspend fun staffSearchQuery(staffFragment: StaffFragment, query: String?) {
    // Waits 800 ms so a cancel from the next keystroke can drop this call before anything changes.
    delay(800)
    // Recorded before the length checks, so even a one-character or null query becomes the value
    // the listener compares against.
    staffFragment.searchQuery = query
    staffFragment.viewModel.apply {
        query?.let {
            when {
                // Scopes the search to the selected page's id, which is null when none is
                // selected, and writes only fields that changed. invalidate then makes the source
                // reload with them.
                it.length >= 2 -> {
                    val paging = staffDataSourceFactory
                    val newId = selectedPage.value?.id
                    if (newId != paging.schoolId) paging.schoolId = newId
                    if (it != paging.searchQuery) paging.searchQuery = it
                    paging.pagingSource?.invalidate()
                }
                // An empty query clears both the school scope and the text, then reloads.
                it.isEmpty() -> {
                    val paging = staffDataSourceFactory
                    if (paging.schoolId != null) paging.schoolId = null
                    if (paging.searchQuery != null) paging.searchQuery = null
                    paging.pagingSource?.invalidate()
                }
                else -> Unit
            }
        }
    }
}
