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
import outcome.Outcome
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
    private val classesRepository: ClassesStateManager,
    internal val getDirectory: GetDirectory,
    internal val searchDirectory: SearchDirectory,
    val attachmentMapper: AttachmentMapper,
    val sharedPreferences: SharedPreferencesManager,
    getCurrentUserUseCase: GetCurrentUserUseCase,
    getCurrentWardUseCase: GetCurrentWardUseCase,
    val getCurrentSchool: GetCurrentSchoolUseCase,
    val getCurrentSection: GetCurrentSectionUseCase,
) : NavigationViewModel() {

    /** The open folder's path from the root, each folder with its listing (the breadcrumb). */
    val folders = MutableStateFlow<List<DocumentFolder>>(emptyList())

    val folderPath: StateFlow<List<DocumentFolder>> = folders

    private val busy = MutableStateFlow(false)

    /** True while the list has nothing to show (the empty view shows instead). */
    val isBusy: MutableStateFlow<Boolean> = busy

    /** The folder whose listing is shown (a search's results stand as a folder). */
    val selectedFolder = MutableStateFlow(DocumentFolder())

    /** Whether the search field holds a query (a search is shown or about to be). */
    var isSearchActive = false

    val selectedFolderState = selectedFolder.asLiveData().distinctUntilChanged()

    // -1 stands for the root folder
    val currentFolderId = MutableStateFlow(-1L)

    /**
     * The root id -1 is filtered out, so observers only hear about real folders.
     */
    val currentFolderIdState = currentFolderId.filter { it != -1L }.asLiveData().distinctUntilChanged()

    /**
     * Key is the ward id when a ward is set, else the user id, else an empty string; class changes
     * re-emit it.
     */
    val currentUserKey: StateFlow<String> = combine(
        getCurrentUserUseCase.observeUser(),
        getCurrentWardUseCase.wardsFlow(),
        classesRepository.classState
    ) { user, ward, _ ->
        ((ward as? Outcome.Success)?.data?.id ?: (user as? Outcome.Success)?.data?.id)?.toString().orEmpty()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    private val viewState = MutableStateFlow(
        Event(ViewState(label = 2132017679), false)
    )

    val viewStateFlow = viewState.asLiveData()

    private val dialogState = MutableStateFlow(Event(false, false))

    val dialogStateFlow = dialogState

    init {
        // Any class change reloads the listing, but only while at the root (RoomsMode).
        viewModelScope.launch(block = DocumentsLoadLambda(classesRepository, this))
    }

    /**
     * Appends the folder only when no entry has the same folderId, so repeated selection does not
     * grow the path.
     */
    internal fun addFolderIfMissing(currentList: List<DocumentFolder>, folder: DocumentFolder)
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

    /** A folder row tapped: opens and loads it (as [onFolderSelected]). */
    fun openFolder(folderId: Long) = onFolderSelected(folderId)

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
     * Loads whatever id is current when the coroutine runs: the root (-1) afresh, a folder by its
     * id, and after a search (-2) the folder searched; any exception ends loading and flags an
     * error.
     */
    fun reloadFolder(isLoading: Boolean = true, isRefresh: Boolean = false) {
        viewModelScope.launch {
            try {
                val folderId = currentFolderId.value
                when {
                    folderId == -1L || (folderId == -2L && selectedFolder.value.rootDirectory) ->
                        refreshFolder(isRoot = true, isForced = isLoading || isRefresh)
                    folderId == -2L -> loadFolder(selectedFolder.value.id)
                    else -> loadFolder(folderId)
                }
            } catch (ex: Exception) {
                setViewState(isLoading = false, isError = true)
            }
        }
    }

    /** The selected class's name (the toolbar's subtitle). */
    fun className(): String = classesRepository.classState.value.data.name

    /** Pull to refresh and the toolbar's refresh: the shown folder again. */
    fun refresh() = reloadFolder(isLoading = true, isRefresh = true)

    suspend fun setViewState(
        isLoading: Boolean = true,
        isError: Boolean = false,
        label: Int = 2132017679,
        messageRes: Int = label
    ) {
        val newState = Event(ViewState(isLoading, messageRes, isError), false)
        viewState.emit(newState)
    }
}
