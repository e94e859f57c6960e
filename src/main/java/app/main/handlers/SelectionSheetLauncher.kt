/*
 * Builds the notification groups sheet from the current groups and school sections, shows it, and
 * syncs each selection change through the view model. If nothing is preselected, the first item
 * with a valid id is selected, and forceSelection is passed to every later sync. A successful sync
 * calls k0 and may show a snackbar; an API error shows a generic message on the sheet.
 */
package app.main.handlers

import timber.log.Timber
import androidx.lifecycle.lifecycleScope
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import common.showSnackbar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import state.ApiError
import state.ClassInfoState
import state.SuccessState
import util.isValidId
import util.isValidResId

/** Launches the notification groups selection sheet dialog. */
class SelectionSheetLauncher(private val activity: MainActivity) {

    suspend fun launch(state: ClassInfoState) {
        Timber.d("ENTER SECTION BOTTOM with Event: ${state.content}")

        state.getContentIfNotHandled() ?: return
        val vm = activity.mainViewModel

        val groups = I2.m_2.r(vm.getNotificationGroupsUseCase.observe())
        // Only the first emission of the mapped groups flow is used, so later group updates do not
        // reach this sheet.
        val sectionItems = vm.loadSchoolSections(groups.map { vm.toSelectionGroups(it) }.first()).toTypedArray()

        // Preselect the first item with a valid id when nothing is selected yet
        var forceSelection = false
        if (sectionItems.none { it.isSelected }) {
            val primary = sectionItems.firstOrNull { it.id.isValidId() }
            primary?.isSelected = true
            // forceSelection stays false when no item has a valid id, and then nothing is
            // preselected.
            forceSelection = primary != null
        }

        // The last argument holds the initially selected items, including any that were just
        // forced.
        val sheet = SelectionBottomSheetDialog.show(
            activity.supportFragmentManager,
            activity.resources.getString(R.string.notification_groups_title),
            sectionItems,
            sectionItems.filter { it.isSelected }.toTypedArray())

        // Each change launches its own coroutine on the activity lifecycle scope, passing the old
        // and new selections.
        sheet.onSelectionChanged = { old, new ->
            activity.lifecycleScope.launch {
                val result = vm.syncNotificationGroups(old, new, forceSelection)
                if (result is SuccessState) {
                    val messageRes = result.data as Int
                    sheet.k0()
                    // The snackbar appears only when the returned value is a valid resource id.
                    if (messageRes.isValidResId()) {
                        activity.binding.root.showSnackbar(messageRes)
                    }
                }
                // The error data may be null; it is passed along with the generic message.
                if (result is ApiError) sheet.showError(
                    activity.getString(R.string.generic_api_response_message),
                    result.data as Int?
                )
            }
        }
    }
}
