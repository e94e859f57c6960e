package app.staff

import com.branelor.media.staff.ui.StaffFragment
import kotlinx.coroutines.flow.collectLatest

class StaffFragmentCollector(
    private val fragment: StaffFragment,
) {

    suspend fun collect() {
        // collectLatest cancels the handling of the previous empty state when a new one arrives,
        // so only the latest value is acted on: the adapter's load states.
        fragment.adapter.loadStateFlow.collectLatest { updateStaffEmptyState(it, fragment) }
    }
}
