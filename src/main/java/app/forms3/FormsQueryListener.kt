/*
 * Reacts to SearchView input on a FormsV2ListFragment. From the text length and the adapter's item
 * count it toggles the message view and the list, and it feeds the query into the view model's
 * paging source factory. Queries of three or more characters are applied after an 800 ms pause,
 * through a job kept in the fragment's textChangeCountDownJob so the next keystroke can cancel it.
 * Clearing the field applies an empty query at once.
 */
package app.forms3

import android.view.View
import androidx.appcompat.widget.SearchView
import app.ui.controls.ViewUtils
import com.branelor.media.sytalix.ui.FormsV2ListFragment
import extensions.isPositive
import extensions.isZero
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FormsQueryListener(private val fragment: FormsV2ListFragment) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        fragment.searchView
        ViewUtils.hideKeyboard(fragment.binding.root)
        // Returning true marks the submit as handled, so SearchView takes no default action.
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {

        // Cancelling the pending job means only the last text typed within 800 ms reaches the
        // paging source: typing "abc" and then "abcd" half a second later applies only "abcd".
        if (fragment.textChangeCountDownJob?.isActive == true) {
            fragment.textChangeCountDownJob?.cancel(null)
        }
        newText?.let { text ->
            val tooShortText = if (text.length < 3) {
                fragment.getString(2132018059)
            } else {
                fragment.getString(2132017914)
            }

            fragment.binding.formsNoPosts.text = tooShortText

            val i = text.length
            val shouldShowNotQualifiedLayoutSearch =
                fragment.adapter.itemCount.isZero() || (i.isPositive() && i < 3)
            fragment.binding.formsNoPosts.visibility =
                if (shouldShowNotQualifiedLayoutSearch) View.VISIBLE else View.GONE

            // The list shows only when it has items and the text is at least three characters
            // long.
            val shouldInitialStateVisible = !fragment.adapter.itemCount.isZero() && i >= 3
            fragment.binding.rvFormsList.visibility =
                if (shouldInitialStateVisible) View.VISIBLE else View.GONE

            if (text.length >= 3) {
                // Debounce: apply the query only after typing pauses
                fragment.textChangeCountDownJob = CoroutineScope(Dispatchers.Main).launch {
                    delay(800)
                    val pagingSourceFactory = fragment.viewModel.pagingSourceFactory
                    // query is set before invalidate so the reload can read the new value.
                    pagingSourceFactory.query = text
                    pagingSourceFactory.pagingSource?.invalidate()
                }
            } else if (text.length.isZero()) {
                val pagingSourceFactory = fragment.viewModel.pagingSourceFactory
                pagingSourceFactory.query = ""
                pagingSourceFactory.pagingSource?.invalidate()
            }
        }
        // Returning false lets SearchView run its default handling for text changes.
        return false
    }
}
