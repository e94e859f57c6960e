/*
 * Navigation action to the thread-info destination; its bundle, rebuilt on each read, holds only
 * the thread id.
 */
package app.chat.messages

import com.branelor.chat.R
import android.os.Bundle
import androidx.navigation.NavDirections

data class ActionToThreadInfo(
	val threadId: String
) : NavDirections {
	override val actionId: Int = R.id.actionToThreadInfo
	
	override val arguments: Bundle
		get() = Bundle().apply {
			putString("threadId", this@ActionToThreadInfo.threadId)
		}

	override fun toString(): String =
		"ActionMessageThreadFragmentToMessagesThreadInfoFragment(threadId=" + threadId + ")"

}
