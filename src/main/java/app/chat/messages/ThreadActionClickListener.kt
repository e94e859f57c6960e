/*
 * Handles the two header actions of the message thread screen, chosen by type. Type 0 opens thread
 * info, and every other type closes the screen.
 */
package app.chat.messages

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.core.ext.isTrue
import com.branelor.chat.ui.MessagesThreadFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ThreadActionClickListener(
    private val fragment: MessagesThreadFragment,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // Navigation is skipped while the loading state reads as true. With no selected
                // thread, the id falls back to an empty string.
                if (!fragment.chatViewModel.loadingState.value.isTrue()) {
                    fragment.chatViewModel.navigate(ActionToThreadInfo(fragment.chatViewModel.selectedThread.value?.id.orEmpty()))
                }
            }

            // The thread screen sits in a NavHostFragment hosted by a bottom sheet; closing it dismisses the sheet.
            else -> ((fragment.parentFragment as NavHostFragment?)?.parentFragment as BottomSheetDialogFragment?)?.dismiss()
        }
    }
}
