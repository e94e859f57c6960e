/*
 * Keeps list and empty-view visibility in step with the adapter's load states.
 */
package app.forms

import com.branelor.forms.ui.RoomsPendingFormsFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun RoomsPendingFormsFragment.observePendingAdapter() {
            // Suspends for as long as the flow keeps emitting.
            adapter.loadStateFlow.collectLatest { loadStates ->
                loadStates.updatePendingFormsVisibility(this)
            }
}
