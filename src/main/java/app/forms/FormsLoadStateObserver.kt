package app.forms

import com.branelor.forms.ui.RoomsFormsFragment
import extensions.isNotEmpty
import utils.isEmpty
import androidx.core.view.isVisible
import androidx.paging.LoadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class FormsLoadStateObserver(private val fragment: RoomsFormsFragment) {

    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.adapterForms.loadStateFlow.collectLatest {
            fragment.binding.apply {
                // These run on every load state change, including while loading; the empty view
                // is only shown once the refresh is no longer loading.
                clEmptyForms.isVisible = it.refresh !is LoadState.Loading && fragment.adapterForms.itemCount.isEmpty()
                clFormsList.isVisible = fragment.adapterForms.itemCount.isNotEmpty()
                // Both counts are computed before either is published to the view model
                val pendingCount = fragment
                    .adapterForms
                    .snapshot()
                    .filter { it?.responseStatus == "PENDING".lowercase() }
                    .size
                val completedCount = fragment
                    .adapterForms
                    .snapshot()
                    .filter { it?.responseStatus == "COMPLETED".lowercase() }
                    .size
                // pageNumber receives the pending count and pageIndex the completed count.
                fragment.formsViewModel.pageNumber.value = pendingCount
                fragment.formsViewModel.pageIndex = completedCount
            }
        }
    }

}
