/*
 * Handles the back key for four screens chosen by type, casting target to the matching class, so a
 * type and target that do not match fail with a cast error. The record fragment and both bottom
 * sheets are dismissed, and the crop activity is finished with result 0.
 */
package app.chat.messages

import android.content.DialogInterface
import android.view.KeyEvent
import com.branelor.chat.ui.RecordAudioMessageFragment
import com.branelor.chat.ui.RemoveMessageFlagBottomSheetDialog
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.canhub.cropper.CropImageActivity

class BackKeyDismissListener(
    private val type: Int, // 0: record, 1: remove flag, 2: documents, else: crop
    private val target: Any
) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        when (type) {
            0 -> {
                val fragment = target as RecordAudioMessageFragment
                // This branch reacts to the back key on both down and up, so dismiss can run twice for
                // one press.
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false
                }
                fragment.dismiss()
                return true
            }

            1 -> {
                val sheet = target as RemoveMessageFlagBottomSheetDialog
                // Only the release of back dismisses; other keys and the down event return false
                // so the dialog handles them as usual.
                if (keyCode != KeyEvent.KEYCODE_BACK || event?.action != KeyEvent.ACTION_UP) {
                    return false
                }
                sheet.dismiss()
                // DismissedEvent is emitted after dismiss, telling the sheet's view model about a
                // back dismissal.
                sheet.viewModel.event.tryEmit(DismissedEvent)
                return true
            }

            2 -> {
                val sheet = target as DocumentsBottomSheetDialog
                if (keyCode != KeyEvent.KEYCODE_BACK || event?.action != KeyEvent.ACTION_UP) {
                    return false
                }
                sheet.dismiss()
                return true
            }

            else -> {
                val activity = target as CropImageActivity
                // Here every key is consumed: non-back keys and the down event return true without
                // acting.
                if (keyCode != KeyEvent.KEYCODE_BACK || event?.action != KeyEvent.ACTION_UP) {
                    return true
                }
                activity.setResult(0)
                activity.finish()
                activity.finish()
                return true
            }
        }
    }
}
