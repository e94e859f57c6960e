/*
 * Describes the navigation from the thread info screen to the thread attachments screen, passing
 * the thread id under the "threadId" key.
 */
package app.chat.thread

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.chat.R

data class ActionThreadInfoFragmentToMessagesThreadAttachmentsFragment(val threadId: String) : NavDirections {
    override val actionId = R.id.action_threadInfoFragment_to_thread_attachments_fragment
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("threadId", threadId)
        }
}
