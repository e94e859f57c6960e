package app.chat.messages

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.ui.controls.NavigationViewModel
import com.branelor.chat.ui.models.RecipientUI
import app.chat.ChatRepository
import app.rooms.GetRoomsUser
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Holds the recipient list for a thread, starting empty rather than null.
 */
@HiltViewModel
class RecipientsViewModel @Inject constructor(
    val messagesThreadRepository: ChatRepository,
    val mapper: ChatMappers,
    val getRoomsUser: GetRoomsUser
) : NavigationViewModel() {

    val recipientsMutable = MutableLiveData<List<RecipientUI>>(emptyList())

    /** The recipient search text (the new message's search view). */
    val recipientSearchQuery = MutableLiveData("")

    /**
     * The recipients shown: the list filtered by [recipientSearchQuery] (RecipientSearchFilter).
     */
    val recipients: MediatorLiveData<List<RecipientUI>> = MediatorLiveData<List<RecipientUI>>().also {
        it.addSource(recipientsMutable, Observer { _ -> RecipientSearchFilter(this, 0)(recipientSearchQuery.value) })
    }

    init {
        RecipientSearchFilter(this, 1)(null)
    }

    /** Loads the people of chat [threadId] (a class) who can be written to (RecipientListLoader). */
    fun loadRecipients(threadId: String) {
        viewModelScope.launch { RecipientListLoader(this@RecipientsViewModel, threadId).load() }
    }
}
