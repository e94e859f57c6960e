package chat.viewmodel

import app.chat.ChatRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import androidx.lifecycle.ViewModel

/**
 * The view model of the remove-flag sheet (RemoveMessageFlagBottomSheetDialog): whether a removal
 * runs, and the sheet's events (MessageActionCompleted once the flag is removed, DismissedEvent).
 */
@HiltViewModel
class RemoveFlagViewModel @Inject constructor(val repository: ChatRepository) : ViewModel() {
    val mutableFlagRemovalInProgress = MutableStateFlow<Boolean?>(false)
    val flagRemovalInProgress: StateFlow<Boolean?> = mutableFlagRemovalInProgress

    /** The sheet's events; buffered so that a dismissal is handed on without waiting. */
    val event = MutableSharedFlow<Any>(extraBufferCapacity = 1)
}
