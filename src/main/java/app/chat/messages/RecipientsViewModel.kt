package app.chat.messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.controls.NavigationViewModel
import com.branelor.chat.ui.models.RecipientUI
import app.chat.ChatRepository
import rooms.GetRoomsUser

/**
 * Holds the recipient list for a thread, starting empty rather than null.
 */
class RecipientsViewModel(
    val messagesThreadRepository: ChatRepository,
    val mapper: ChatMappers,
    val getRoomsUser: GetRoomsUser
) : NavigationViewModel() {

    val recipientsMutable = MutableLiveData<List<RecipientUI>>(emptyList())

    /**
     * Read-only view of the same list for observers.
     */
    val recipients: LiveData<List<RecipientUI>> = recipientsMutable

}
