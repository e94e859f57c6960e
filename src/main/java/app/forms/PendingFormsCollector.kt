/*
 * Pushes each paging value from the view model's forms flow into the adapter.
 */
package app.forms

import com.branelor.forms.ui.RoomsPendingFormsFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun RoomsPendingFormsFragment.collectPendingForms() {
    with(formsViewModel) {
        // A newer value cancels the previous submitData call.
        formsFlow.collectLatest {
            adapter.submitData(it)
        }
    }
}
