/*
 * Observes one of two kinds of values for the details fragment, chosen by the type given at
 * construction. A count decides whether the see-more label shows; the outcome of sending answers
 * shows an error or success snackbar and, on success, reloads the questions.
 */
package app.forms.coroutines

import android.view.View
import app.ui.controls.showSnackbar
import app.ui.state.ClassInfoState
import com.branelor.forms.R
import com.branelor.forms.ui.details.RoomsFormsDetailsFragment

class FormsDetailsObserver(
    private val fragment: RoomsFormsDetailsFragment,
    private val type: Int
) : Function1<Any?, Unit> {
    override fun invoke(count: Any?) {
        when (type) {
            // The label shows only for counts above 5; e.g. 5 hides it and 6 shows it. The value
            // must be a Number, or the cast throws.
            ANSWERED -> fragment.binding.tvSeeMore.visibility =
                if (!((count as Number).toInt() <= 5)) View.VISIBLE else View.GONE

            else -> {
                @Suppress("UNCHECKED_CAST")
                (count as ClassInfoState<Boolean>?)?.getContentIfNotHandled()?.let {
                    if (!it) {
                        fragment.binding.root.showSnackbar(
                            message = fragment.getString(R.string.jooble_error),
                            isError = true
                        )
                    } else {
                        fragment.binding.root.showSnackbar(
                            message = fragment.getString(R.string.success_internship)
                        )
                        // Expanded signatures are cleared before the reload, so the reloaded
                        // questions start with none marked expanded.
                        fragment.detailsViewModel.expandedStates.clear()
                        fragment.detailsViewModel.onRefresh()
                    }
                }
            }
        }
    }

    companion object {
        const val ANSWERED = 0
        const val JOOBLE = 1
    }
}
