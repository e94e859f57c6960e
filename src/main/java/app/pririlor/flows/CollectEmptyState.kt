package app.pririlor.flows

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.branelor.pririlor.RoomsMenuFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal suspend fun RoomsMenuFragment.CollectEmptyState() {
    viewModel.wards.collectLatest { wards ->
        featureSelectorAdapter.submitList(wards)

        // An empty ward list shows only the empty-classes message and hides the selector views.
        val isEmpty = wards.isEmpty()
        with(binding) {
            tvRoomsMenuEmptyClasses.isVisible = isEmpty
            clSelectClassWrapper.isVisible = !isEmpty
            tvFeatureTitle.isVisible = !isEmpty
            rvRoomsMenuClassFeatureSelector.isVisible = !isEmpty
        }
        // A new sectionsState collector is launched on every wards emission and runs until the
        // view lifecycle ends, so earlier ones keep running alongside it.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.sectionsState.collect {
                with(binding) {
                    val sectionList = featureSelectorAdapter.currentList
                    val hasFeatures = sectionList.hasFeatures()
                    // The empty background shows when there are no wards or the submitted list has
                    // no features.
                    val isEmptyState = isEmpty || !hasFeatures
                    vEmptyRoomsMenu.isVisible = isEmptyState
                    vLightDefaultBackgroundRoomsMenu.isVisible = !isEmptyState
                }
            }
        }
    }
}
