package messages

import app.attachments.ui.DispatchingCallback
import com.branelor.notification.center.ui.messages.NotificationCenterMessagesFragment

class LazyFragmentProvider(
    val fragment: NotificationCenterMessagesFragment,
    val id: Int
): () -> Any{

    override fun invoke(): Any {
        // An id of 0 builds the messages adapter; any other id returns the parent fragment, which
        // throws if this fragment has no parent.
        return if(id == 0){
            MessagesAdapter(fragment.viewModel.value, DispatchingCallback(14, fragment))

        } else {
            fragment.requireParentFragment()
        }
    }
}
