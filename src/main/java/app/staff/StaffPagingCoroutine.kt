/*
 * Hands paging data to the adapter, suspending until that data is replaced or the caller is
 * cancelled.
 */
package app.staff

import androidx.paging.PagingData
import com.branelor.media.staff.ui.StaffFragment
import com.branelor.media.staff.ui.model.StaffMemberUI

suspend fun submitStaffPage(input: PagingData<StaffMemberUI>, staffFragment: StaffFragment) =
    staffFragment.adapter.submitData(input)
