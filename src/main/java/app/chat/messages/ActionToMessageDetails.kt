/*
 * Navigation action that carries a message and its optional thread to the message-details
 * destination. The arguments bundle is rebuilt on each read, and the put method is chosen at run
 * time by checking whether the declared model class is Parcelable or Serializable.
 */
package app.chat.messages

import com.branelor.chat.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ThreadUI
import java.io.Serializable

data class ActionToMessageDetails(
  val item: MessageUI,
  val thread: ThreadUI?
) : NavDirections {
	override val actionId: Int = R.id.actionToMessageDetails
	
	override val arguments: Bundle
		get() = Bundle().apply {
			if (Parcelable::class.java.isAssignableFrom(MessageUI::class.java)) {
				putParcelable("item", this@ActionToMessageDetails.item as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(MessageUI::class.java)) {
				putSerializable("item", this@ActionToMessageDetails.item as Serializable)
			} else {
				// Only the item check throws; if ThreadUI were neither type, the thread key would
				// simply be left out.
				throw UnsupportedOperationException(MessageUI::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
			}

			if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java)) {
				// A null thread is stored under the key as null, not omitted.
				putParcelable("thread", this@ActionToMessageDetails.thread as Parcelable?)
			} else if (Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
				putSerializable("thread", this@ActionToMessageDetails.thread as Serializable?)
			}
		}

	override fun toString(): String =
		"ActionMessageThreadFragmentToMessageDetailsFragment(item=" + item + ", thread=" + thread + ")"

}
