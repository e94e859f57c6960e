/*
 * Turns a fixed option index into a FeatureSelectorAdapter action on the bottom-sheet dialog,
 * always dismissing the dialog before passing the choice to onOptionSelected.
 */
package app.chat.messages

import android.view.View
import com.branelor.chat.ui.MessageOptionsBottomSheetDialog

class MessageOptionsClickListener(private val dialog: MessageOptionsBottomSheetDialog, private val optionType: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (optionType) {
            0 -> {
                dialog.dismiss()
                dialog.onOptionSelected(FeatureSelectorAdapter.COPY)
            }

            1 -> {
                // Index 1 toggles: a message already flagged offers UNFLAG, any other gets FLAG.
                if (dialog.isFlagged) {
                    dialog.dismiss()
                    dialog.onOptionSelected(FeatureSelectorAdapter.UNFLAG)
                } else {
                    dialog.dismiss()
                    dialog.onOptionSelected(FeatureSelectorAdapter.FLAG)
                }
            }

            2 -> {
                dialog.dismiss()
                dialog.onOptionSelected(FeatureSelectorAdapter.DELETE)
            }

            3 -> {
                dialog.dismiss()
                // Index 3 depends on the flag's resolved state: resolved gives REOPEN_FLAG,
                // unresolved gives RESOLVE_FLAG.
                if (dialog.message.flagDetails.isResolved) {
                    dialog.onOptionSelected(FeatureSelectorAdapter.REOPEN_FLAG)
                } else { dialog.onOptionSelected(FeatureSelectorAdapter.RESOLVE_FLAG) }
            }

            else -> {
                // Any index outside 0 to 3, negatives included, falls through to MESSAGE_INFO.
                dialog.dismiss()
                dialog.onOptionSelected(FeatureSelectorAdapter.MESSAGE_INFO)
            }
        }
    }
}
