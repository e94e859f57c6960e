package app.pririlor.flows

import androidx.core.view.isVisible
import com.branelor.pririlor.RoomsMenuFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun RoomsMenuFragment.CollectDropdownBadge() {
    viewModel.loading.collectLatest { loading ->
        with(binding) {
            // The badge follows the loading flag directly, visible only while loading is true.
            vRoomsMenuSelectClassDropdownBadge.isVisible = loading
        }
    }
}
