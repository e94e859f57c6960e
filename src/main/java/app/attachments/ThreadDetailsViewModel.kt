package app.attachments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chat.ChatRepository
import app.chat.messages.ChatMappers
import app.ui.controls.NavigationViewModel
import com.branelor.chat.ui.models.ThreadUI

class ThreadDetailsViewModel(
    val repository: ChatRepository,
    val messageThreadMapper: ChatMappers,
) : NavigationViewModel() {
    /**
     * Each private mutable holder is exposed as a read-only LiveData so only this view model can
     * post values.
     */
    private val mutableThread: MutableLiveData<ThreadUI?>
    val thread: LiveData<ThreadUI?>
    private val mutableLoadState: MutableLiveData<List<LoadState>>
    val loadState: LiveData<List<LoadState>>
    private val mutableUiState: MutableLiveData<List<UiState>>
    val uiState: LiveData<List<UiState>>
    private val mutableLoading: MutableLiveData<Boolean>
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
}
