/*
 * Each time the fragment's view reaches STARTED, checks connectivity and then the selected
 * student, and tells the rooms menu live data to go offline, select the student, or reload.
 */
package app.pririlor.flows

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.pririlor.RoomsMenuFragment

suspend fun RoomsMenuFragment.observeLifecycleFlow() = viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        when {
            !context.hasInternet(true) -> viewModel.roomsMenuSectionsLiveData.switchOffline()
            viewModel.selectedRoomsStudentId.isNullOrSuccess() -> viewModel.roomsMenuSectionsLiveData.selectStudentForRoomMenu()
            else -> viewModel.roomsMenuSectionsLiveData.toggleReloadLiveData()
        }
    }
