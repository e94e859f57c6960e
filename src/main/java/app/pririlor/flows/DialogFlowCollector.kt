/*
 * In new mode, once the rooms state is ready, shows an instruction dialog through the parent
 * fragment manager if the section count across all groups passes the hasItems check.
 */
package app.pririlor.flows

import com.branelor.pririlor.RoomsMenuFragment
import com.branelor.core.ui.InstructionDialog
import kotlinx.coroutines.flow.collectLatest

suspend fun RoomsMenuFragment.observeRoomsStateFlow(enterNewMode: Boolean) = viewModel.roomsStateFlow.collectLatest {
        // With enterNewMode false this collector never shows the dialog, yet it keeps collecting
        // until it is cancelled.
        if (enterNewMode && it.isReady()) {
            // Total number of sections over all groups
            val totalSections = viewModel.classesRepository.availableSections.map { entry -> entry.value }.sumOf { sections -> sections.size }
            if (totalSections.hasItems()) {
                InstructionDialog.showFragment(
                    parentFragmentManager,
                    getString(2132017897),
                    getString(2132017898),
                    2132017610,
                    null,
                    usesTwoIconsTitle = true,
                    continuation = {}
                )
            }
        }
    }
