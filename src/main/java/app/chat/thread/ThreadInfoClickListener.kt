package app.chat.thread

import android.view.View
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment

/**
 * Shared click listener; kind selects behaviour, any value other than 0 closes the thread.
 */
class ThreadInfoClickListener(
    private val fragment: ThreadInfoFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> com.bumptech.glide.c_2.S(fragment).o()
            else -> fragment.viewModel.onAction(CloseThreadAction)
        }
    }
}
