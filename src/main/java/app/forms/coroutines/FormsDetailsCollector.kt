/*
 * Collects the view model's loading flag for as long as the calling coroutine runs. The progress
 * container is shown while loading and removed from layout otherwise.
 */
package app.forms.coroutines

import android.view.View
import com.branelor.forms.ui.details.RoomsFormsDetailsFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun RoomsFormsDetailsFragment.collectFormsDetails() {
    detailsViewModel.isLoadingFlow.collectLatest { isLoading ->
        binding.progressIndicatorContainer.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
