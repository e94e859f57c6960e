/*
 * Switches between the pending-forms list and the empty-search message, based on the refresh load
 * state and the adapter item count.
 */
package app.forms

import androidx.core.view.isVisible
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.branelor.forms.ui.RoomsPendingFormsFragment
import utils.isEmpty
import numbers.isPositive

internal fun CombinedLoadStates.updatePendingFormsVisibility(fragment: RoomsPendingFormsFragment) {
        // While refresh is Loading or Error, this check and the one below are both false, so both
        // views stay hidden.
        fragment.binding.rvPendingForms.isVisible =
            this.refresh is LoadState.NotLoading && fragment.adapter.itemCount.isPositive()
        fragment.binding.tvFormsEmptySearch.isVisible =
            this.refresh is LoadState.NotLoading && fragment.adapter.itemCount.isEmpty()
}
