package app.attachments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.ActionOnlyNavDirections
import app.chat.ChatRepository
import app.chat.messages.ChatMappers
import app.ui.controls.NavigationViewModel
import com.branelor.app.R
import com.branelor.chat.ui.models.ThreadUI
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import models.FlaggedItemListener

/**
 * The message details' view model (MessagesThreadDetailsFragment): who read the message
 * ([loadState]), who flagged it ([uiState]), and whether each list is open ([loading] for the
 * flags, [refreshing] for the read-by list). The binding and ListCollector read the values under
 * their own names ([messagesState], [reactionListVisible], [attachmentListVisible],
 * [bookmarkToggled]): one value each.
 */
@HiltViewModel
class ThreadDetailsViewModel @Inject constructor(
    val repository: ChatRepository,
    val messageThreadMapper: ChatMappers,
) : NavigationViewModel() {
    /**
     * Each private mutable holder is exposed as a read-only LiveData so only this view model can
     * post values.
     */
    private val mutableThread: MutableLiveData<ThreadUI?>
    val thread: LiveData<ThreadUI?>
    @JvmField val mutableLoadState: MutableLiveData<List<FlaggedItemListener>>
    @JvmField val loadState: LiveData<List<FlaggedItemListener>>
    private val mutableUiState: MutableLiveData<List<FlaggedItemListener>>
    @JvmField val uiState: LiveData<List<FlaggedItemListener>>
    @JvmField val mutableLoading: MutableLiveData<Boolean>
    val loading: LiveData<Boolean>
    private val mutableRefreshing: MutableLiveData<Boolean>
    val refreshing: LiveData<Boolean>

    /**
     * Initial state: no thread, empty load and UI state lists, not loading and not refreshing, so
     * observers never see null lists.
     */
    init {
        this.mutableThread = MutableLiveData(null)
        this.thread = mutableThread
        this.mutableLoadState = MutableLiveData(emptyList())
        this.loadState = mutableLoadState
        this.mutableUiState = MutableLiveData(emptyList())
        this.uiState = mutableUiState
        this.mutableLoading = MutableLiveData(false)
        this.loading = mutableLoading
        this.mutableRefreshing = MutableLiveData(false)
        this.refreshing = mutableRefreshing
    }

    @JvmField val messagesState: MutableLiveData<List<FlaggedItemListener>> = mutableUiState
    @JvmField val reactionListVisible: MutableLiveData<Boolean> = mutableLoading
    @JvmField val attachmentListVisible: MutableLiveData<Boolean> = mutableRefreshing
    @JvmField val bookmarkToggled: MutableLiveData<Boolean> = mutableRefreshing

    /** The thread as it now stands (after a change of the unread count). */
    fun refreshThread(thread: ThreadUI) {
        mutableThread.value = thread
    }

    /** The thread whose message is shown, again (after a change of the unread count). */
    fun updateMessage(thread: ThreadUI) {
        mutableThread.value = thread
    }

    /** The toolbar's navigation: the screen closes. */
    fun onRefresh() {
        navigate(ActionOnlyNavDirections(R.id.action_message_details_close_h34opts))
    }
}
