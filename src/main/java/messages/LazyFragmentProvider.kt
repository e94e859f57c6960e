/*
 * Lazily supplies one of two objects for the messages fragment. With id 0 it builds a new
 * MessagesAdapter whose tap handler maps the tapped thread and opens it in the bottom sheet. Any
 * other id returns the fragment's parent fragment.
 */
package messages

import com.branelor.notification.center.ui.messages.NotificationCenterMessagesBottomSheet
import com.branelor.notification.center.ui.messages.NotificationCenterMessagesFragment

class LazyFragmentProvider(
    val fragment: NotificationCenterMessagesFragment,
    val id: Int
): () -> Any{

    override fun invoke(): Any {
        return if(id == 0){
            // DispatchingCallback's case 14 (an R8-merged group out of the build), copied: a tap opens
            // the thread in NotificationCenterMessagesBottomSheet.
            MessagesAdapter(fragment.viewModel.value) { p1 ->
                val fragmentManager = fragment.parentFragmentManager
                val threadUI = fragment.mapper.toThreadUI(p1)
                // Falls back to an empty string when the thread lists no wards.
                val wardId = p1.wards.firstOrNull()?.userId ?: ""
                NotificationCenterMessagesBottomSheet.show(fragmentManager, threadUI, wardId)
            }

        } else {
            // Throws IllegalStateException if the fragment has no parent fragment.
            fragment.requireParentFragment()
        }
    }
}
