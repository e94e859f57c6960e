/*
 * Opens a selection bottom sheet that lists the view model's notification groups with the
 * already-selected ones pre-checked, and saves the user's new choice through the view model.
 */
package app.notifications.settings

import com.branelor.media.settings.ui.NotificationsSettingsFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog

internal class ShowTimeZoneDialogCoroutine(private val fragment: NotificationsSettingsFragment) {
    suspend operator fun invoke() {
        val itemsList = fragment.viewModel.loadNotificationGroups().toMutableList()

        val selectedItems = itemsList.filter { it.isSelected }.toTypedArray()

        val selectionDialog = SelectionBottomSheetDialog.show(
            manager = fragment.parentFragmentManager,
            tag = fragment.resources.getString(2132017616),
            itemsList = fragment.viewModel.buildGroupItems(itemsList).toTypedArray(),
            selectedItemList = selectedItems
        )

        // Set after show() returns; each confirmed selection is saved first and then the sheet is
        // dismissed.
        selectionDialog.onItemsSelected = { selected ->
            fragment.viewModel.saveNotificationGroups(selected)
            selectionDialog.dismiss()
        }
    }
}
