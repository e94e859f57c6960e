package app.callbacks2

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.classes.api.ClassesStateManager
import app.ui.controls.NavigationViewModel
import app.ui.state.ClassInfoState
import com.branelor.core.ui.ViewState
import com.branelor.materials.documents.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The document preview's: its state (a message, progress, the preview's events), where its player
 * stood when released.
 */
@HiltViewModel
class DocumentPreviewViewModel @Inject constructor(
    classesRepository: ClassesStateManager
) : NavigationViewModel() {
    /**
     * The starting state shows the "don't leave your screen" message until another message
     * replaces it.
     */
    val state = MutableStateFlow(
        ClassInfoState(
            ViewState(
                label = R.string.dont_leave_your_screen
            ),
            false
        )
    )
    /**
     * LiveData view of the same state for observers bound to a lifecycle.
     */
    val stateLiveData: LiveData<ClassInfoState<ViewState>> = state.asLiveData()
    val classesState = classesRepository.classState

    fun showMessage(
        @StringRes message: Int,
        showProgress: Boolean = false,
        isRefreshEnabled: Boolean = false
    ) {
        // The emit is launched in viewModelScope because previewState suspends; it is dropped once
        // the view model is cleared.
        viewModelScope.launch {
            previewState(this@DocumentPreviewViewModel, showProgress, message, isRefreshEnabled)
        }
    }

    var hasLoaded = false

    /** The released player's media item index and position, for the next player. */
    var currentWindowId = 0
    var currentTimeInMillisecond = 0L

    /** Handles the preview's events (see screens.DocumentPreviewState); none is set by default. */
    var onDocumentLoadedListener: OnDocumentLoadedListener? = null
}
