package app.pririlor.flows

import androidx.core.view.isVisible
import com.branelor.pririlor.RoomsMenuFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Shows the state label with the emitted text resource, hiding it when the state is not visible.
 */
suspend fun RoomsMenuFragment.observeSectionItemsStateStartedFlow() = viewModel.sectionItemsStateFlow.collectLatest {
        if (it.isStateVisible()) {
            binding.tvRoomsMenuFeaturesState.apply {
                isVisible = true
                text = requireContext().getText(it)
            }
        } else {
            binding.tvRoomsMenuFeaturesState.isVisible = false
        }
    }
