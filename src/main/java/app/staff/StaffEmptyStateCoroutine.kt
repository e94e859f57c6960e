/*
 * Keeps the staff list and the empty-results text mutually exclusive once a refresh finishes. In
 * the NotLoading state the list shows only when the adapter snapshot has items, and the text shows
 * only when it is empty. Loading and Error leave both views as they were.
 */
package app.staff

import androidx.core.view.isVisible
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import ixdevio.ToolbarRefreshListBindingBase
import com.branelor.media.staff.ui.StaffFragment

fun updateStaffEmptyState(result: CombinedLoadStates, staffFragment: StaffFragment): Unit =
    when (result.refresh) {
        is LoadState.NotLoading ->
            staffFragment.run {
                (requireBinding() as ToolbarRefreshListBindingBase)
                    .rvStaffList
                    .isVisible = adapter.snapshot().isNotEmpty()
                (requireBinding() as ToolbarRefreshListBindingBase)
                    .txtEmptyResults
                    .isVisible = adapter.snapshot().isEmpty()
            }
        else -> Unit
    }
