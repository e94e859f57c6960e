package app.pririlor.flows

import com.branelor.pririlor.RoomsMenuFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun RoomsMenuFragment.CollectFeatureSelection() {
    viewModel.items.collectLatest { sections ->
        val shouldUnselectWard =
            sections.isSelected() && featureSelectorAdapter.currentList.isSelected()
        if (shouldUnselectWard) viewModel.deselectWard()
    }
}
