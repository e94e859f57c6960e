package messages

import com.branelor.notification.center.ui.messages.NotificationCenterMessagesFragment

class LazyFragmentProvider(
    val fragment: NotificationCenterMessagesFragment,
    val id: Int
): () -> Any{

    override fun invoke(): Any {
        // An id of 0 builds the messages adapter; any other id returns the parent fragment, which
        // throws if this fragment has no parent.
        return if(id == 0){
            // DispatchingCallback's case 14 opens the thread in NotificationCenterMessagesBottomSheet,
            // which hosts the chat thread and is not built yet: a tap does nothing more.
            MessagesAdapter(fragment.viewModel.value) { }

        } else {
            fragment.requireParentFragment()
        }
    }
}
