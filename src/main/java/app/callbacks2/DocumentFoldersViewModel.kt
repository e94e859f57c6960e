package app.callbacks2

import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.audio.AttachmentMapper
import app.auth.continuation.Event
import app.auth.continuation.SharedPreferencesManager
import app.bindingadapters.GetCurrentSchoolUseCase
import app.classes.api.ClassesStateManager
import app.directory.GetDirectory
import app.directory.SearchDirectory
import app.schedule.GetCurrentSectionUseCase
import app.ui.attrs.isEmptyList
import app.ui.attrs.isValidId
import app.ui.controls.NavigationViewModel
import app.user.GetCurrentUserUseCase
import app.ward.GetCurrentWardUseCase
import com.branelor.core.ui.ViewState
import com.branelor.materials.documents.ui.models.DocumentFolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Holds the open folder path as a breadcrumb list and the view state for a documents directory
 * screen.
 */
class DocumentFoldersViewModel(
    classesRepository: ClassesStateManager,
    private val getDirectory: GetDirectory,
    private val searchDirectory: SearchDirectory,
    private val mapper: AttachmentMapper,
    private val sharedPreferencesManager: SharedPreferencesManager,
    getCurrentUserUseCase: GetCurrentUserUseCase,
    getCurrentWardUseCase: GetCurrentWardUseCase,
    private val getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    private val getCurrentSectionUseCase: GetCurrentSectionUseCase,
) : NavigationViewModel() {

    private val folders = MutableStateFlow<List<DocumentFolder>>(emptyList())

    val folderPath: StateFlow<List<DocumentFolder>> = folders

    private val busy = MutableStateFlow(false)

    val isBusy: StateFlow<Boolean> = busy

    private val selectedFolder = MutableStateFlow(DocumentFolder())

    val selectedFolderState = selectedFolder.asLiveData().distinctUntilChanged()

    // -1 stands for the root folder
    private val currentFolderId = MutableStateFlow(-1L)

    /**
     * The root id -1 is filtered out, so observers only hear about real folders.
     */
    val currentFolderIdState = currentFolderId.filter { it != -1L }.asLiveData().distinctUntilChanged()

    /**
     * Key is the ward id when a ward is set, else the user id, else an empty string; class changes
     * re-emit it.
     */
    val currentUserKey: StateFlow<String> = combine(
        getCurrentUserUseCase.userFlow(),
        getCurrentWardUseCase.wardFlow(),
        classesRepository.classState
    ) { user, ward, _ ->
        (ward?.id ?: user?.id)?.toString().orEmpty()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    private val viewState = MutableStateFlow(
        Event(ViewState(label = 2132017679), false)
    )

    val viewStateFlow = viewState.asLiveData()

    private val dialogState = MutableStateFlow(Event(false, false))

    val dialogStateFlow = dialogState

    init {
        viewModelScope.launch {
            // Any class change reloads the listing, but only while at the root; inside a folder
            // the current view is kept.
            classesRepository.classState.collect {
                if (currentFolderId.value == -1L) {
                    reloadFolder(isLoading = true)
                }
            }
        }
    }

    /**
     * Appends the folder only when no entry has the same folderId, so repeated selection does not
     * grow the path.
     */
    private fun addFolderIfMissing(currentList: List<DocumentFolder>, folder: DocumentFolder)
            : List<DocumentFolder> {
        val exists = currentList.any { it.folderId == folder.folderId }
        return if (!exists) currentList + folder else currentList
    }

    /**
     * Opens the second-to-last folder in the path; with one entry nothing happens, and with an
     * empty path the exit dialog is raised instead.
     */
    fun navigateBack() {
        val path = folders.value
        if (!path.isEmptyList()) {
            path.getOrNull(path.lastIndex - 1)?.let { folder ->
                openFolder(folder)
            }
        } else {
            dialogState.value = Event(true, false)
        }
    }

    fun openFolder(folder: DocumentFolder) {
        viewModelScope.launch {
            // Cuts the path after the first entry equal to this folder, then re-adds it, so
            // reopening an ancestor drops everything below it.
            folders.value = folders.value.takeWhile { it != folder } + folder
            setCurrentFolderId(folder.folderId)
        }
    }

    /**
     * Valid ids open and load the folder; -1 means back; any other id is ignored.
     */
    fun onFolderSelected(folderId: Long) {
        when {
            folderId.isValidId() -> {
                viewModelScope.launch {
                    folders.value = addFolderIfMissing(
                        folders.value,
                        DocumentFolder(folderId = folderId)
                    )
                    setCurrentFolderId(folderId)
                    reloadFolder(isLoading = true)
                }
            }

            folderId == -1L -> {
                navigateBack()
            }
        }
    }

    suspend fun setCurrentFolderId(folderId: Long) {
        // Skips the emit when unchanged, though a StateFlow would drop an equal value anyway.
        if (currentFolderId.value != folderId) {
            currentFolderId.emit(folderId)
        }
    }

    /**
     * Loads whatever id is current when the coroutine runs; any exception ends loading and flags
     * an error.
     */
    fun reloadFolder(isLoading: Boolean = true, isRefresh: Boolean = false) {
        viewModelScope.launch {
            try {
                setViewState(isLoading = isLoading)
                getDirectory(currentFolderId.value, isRefresh)
                setViewState(isLoading = false)
            } catch (ex: Exception) {
                setViewState(isLoading = false, isError = true)
            }
        }
    }

    suspend fun setViewState(
        isLoading: Boolean = true,
        isError: Boolean = false,
        label: Int = 2132017679
    ) {
        val newState = Event(ViewState(isLoading, label, isError), false)
        viewState.emit(newState)
    }
}
