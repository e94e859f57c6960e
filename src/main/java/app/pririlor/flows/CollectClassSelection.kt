package app.pririlor.flows

import com.branelor.pririlor.RoomsMenuFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun RoomsMenuFragment.CollectClassSelection() {
    viewModel.roomsState.collectLatest {
        // Null wrapped data clears both remembered states rather than keeping stale values.
        viewModel.previousRoomsState = it.wrappedData?.first
        viewModel.previousFeatureState = it.wrappedData?.second
    }
}
