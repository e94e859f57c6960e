/*
 * Syncs the chosen subscriptions through the view model and reacts in the settings fragment. On
 * success it closes the selection dialog and may show a snackbar on the fragment root. On an API
 * error it keeps the dialog open and shows both an error snackbar and an error message inside it.
 */
package app.notifications.settings

import app.audio.CollectionUtils
import app.ui.controls.ViewUtils
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import api.ApiError
import api.SuccessState

internal suspend fun NotificationsSettingsFragment.collectNotificationsDialog(
    items: List<String?>,
    selectedItems: List<String?>,
    dialog: SelectionBottomSheetDialog,
) {
    val result = viewModel.syncSubscriptions(items, selectedItems)
    if (result is SuccessState<*>) {
        // Success data must be a non-null number, or this cast throws.
        val intValue = (result.data as Number).toInt()
        dialog.dismiss()
        // A null or zero count shows no snackbar; the dialog is dismissed either way.
        if (CollectionUtils.isNotNullOrZero(intValue)) {
            ViewUtils.showSnackbar(binding.root, intValue, false)
        }
    }
    if (result is ApiError) {
        val integer = result.data as Int?
        dialog.view?.let {
            // The error snackbar is shown only while the dialog still has a view.
            ViewUtils.showSnackbar(it, CollectionUtils.orZero(integer), true)
        }
        dialog.showError(getString(R.string.error_reason_update_feed_failed), null)
    }
}
