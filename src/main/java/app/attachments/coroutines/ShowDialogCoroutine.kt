package app.attachments.coroutines

import app.imageedit.ImageEdit
import androidx.activity.result.PickVisualMediaRequest
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.core.ui.InstructionDialog

suspend fun showDialogCoroutine(dialog: AttachmentsBottomSheetDialog, onConfirm: (List<ImageEdit>) -> Unit, isImagePermission: Boolean): Unit {
    // The subscription check only chooses which message text is shown.
    val isAndroidGuard = dialog.viewModel.checkSubscription()
    // Confirming stores the flag and goes on as the picker would (ConfirmAction's case 3, copied:
    // that class is a merged group of other screens' cases).
    InstructionDialog.show(
        dialog.childFragmentManager,
        dialog.requireContext().getString(2132017649),
        dialog.requireContext().getString(if (isAndroidGuard)  2132017798 else  2132018049),
    ) {
        dialog.onImagesPicked = onConfirm
        dialog.preferences.putBoolean("share_images_dialog", true)
        // With the flag set, the picker is skipped and the callback gets an empty list at once.
        if (!isImagePermission) {
            dialog.imagePicker.launch(PickVisualMediaRequest())
        } else dialog.onImagesPicked.invoke(emptyList())
    }
}
