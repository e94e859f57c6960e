package messages

import app.state.ClassInfoState
import com.branelor.notification.center.ui.messages.NotificationCenterMessagesFragment

class ParticipantsCollector(private val fragment: NotificationCenterMessagesFragment) :
    suspend (ClassInfoState<Int>) -> Unit {
    override suspend fun invoke(state: ClassInfoState<Int>) {
        // A thread's sheet closed under the Unread filter (updateReadStatus): the list loads again,
        // so a thread just read drops out. Each event reloads once; the initial state is unhandled
        // too, so the first collection starts the list's first load again (one request more).
        if (state.getContentIfNotHandled() != null) {
            fragment.adapter.refresh()
        }
    }
}
