/*
 * collectLatest cancels a pending submit as soon as newer paging data arrives.
 */
package app.staff

import com.branelor.media.staff.ui.StaffFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun collectStaffPages(staffFragment: StaffFragment) =
    staffFragment.viewModel.pagingDataFlow.collectLatest { input ->
        submitStaffPage(input, staffFragment)
    }
