/*
 * Handles clicks on the thread info screen. Kind 0 navigates up the back stack, and every other
 * kind sends CloseThreadAction to the view model.
 */
package app.chat.thread

import androidx.navigation.fragment.findNavController
import android.view.View
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment

class ThreadInfoClickListener(
    private val fragment: ThreadInfoFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.findNavController().navigateUp()
            else -> fragment.viewModel.onAction(CloseThreadAction)
        }
    }
}
