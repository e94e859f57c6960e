package app.attachments.coroutines

import app.compose.lambda.ConfirmAction
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.core.ui.InstructionDialog

suspend fun showDialogCoroutine(dialog: AttachmentsBottomSheetDialog, onConfirm: Function1<Any?, Unit>, isImagePermission: Boolean): Unit {
    // The subscription check only chooses which message text is shown.
    val isAndroidGuard = dialog.getViewModel().checkSubscription()
    // Confirming runs ConfirmAction with the callback and the image-permission flag.
    InstructionDialog.show(
        dialog.childFragmentManager,
        dialog.e0().getString(2132017649),
        dialog.e0().getString(if (isAndroidGuard)  2132017798 else  2132018049),
        2132017181,
        2132017403,
        false,
        ConfirmAction(dialog, onConfirm, isImagePermission, 3),
        null,
        321
    )
}
