package app.pririlor.flows

import com.branelor.pririlor.RoomsMenuFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun RoomsMenuFragment.CollectClassList() {
    viewModel.wardsFlow.collectLatest { wards ->
        wardAdapter.submitList(wards)
        // indexOfFirst yields -1 when no ward is selected; that value still goes to
        // scrollToPosition.
        val selectedIndex = wards.indexOfFirst { it.isSelected }
        binding.rvRoomsMenuClasses.scrollToPosition(selectedIndex)
    }
}
