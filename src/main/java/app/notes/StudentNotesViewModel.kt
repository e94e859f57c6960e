/*
 * Holds the state behind the student notes screen: the notes list in uiState, plus the overview
 * and activity log flows. loadNotes starts the notes and overview loads. handleAction reacts to
 * row events by toggling expansion or by sending a note as a message. The extension functions
 * loadNotesCoroutine and sendNoteCoroutine read its public use cases and repositories, then write
 * uiState or send events.
 */
package app.notes

import androidx.lifecycle.viewModelScope
import app.auth.flow.AuthSessionRepository
import app.classes.api.ClassesStateManager
import app.flags.RoomsFlags
import app.rooms.GetRoomsUser
import app.ward.GetCurrentWardUseCase
import chat.behavior.FetchClassRewardsUseCase
import chat.behavior.FetchStudentNotesUseCase
import chat.behavior.FetchStudentOverviewUseCase
import chat.behavior.SendNoteAsMessageUseCase
import com.branelor.pbis.behavior.ActivityLogState
import com.branelor.pbis.behavior.CallState
import com.branelor.pbis.behavior.CallStatus
import com.branelor.pbis.behavior.OverviewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class StudentNotesViewModel(
    val authRepository: AuthSessionRepository,
    val classesRepository: ClassesStateManager,
    private val fetchClassRewardsUseCase: FetchClassRewardsUseCase,
    val fetchStudentNotesUseCase: FetchStudentNotesUseCase,
    val fetchStudentOverviewUseCase: FetchStudentOverviewUseCase,
    val sendNoteAsMessageUseCase: SendNoteAsMessageUseCase,
    val flagManager: RoomsFlags,
    val getRoomsUser: GetRoomsUser,
    val getCurrentWardUseCase: GetCurrentWardUseCase
) : BaseViewModel<StudentNotesState, NoteAction>() {

    /**
     * Recomputed whenever the user, ward or class changes, though the class value itself is
     * unused. A parent with a ward yields the ward id, and anyone else yields their own id. With
     * no user the result is an empty string, which is also the starting value because the flow is
     * collected eagerly.
     */
    val chatUserId: StateFlow<String> = combine(
        getRoomsUser.observeUser().asDataFlow(),
        getCurrentWardUseCase.observeCurrentWard(),
        classesRepository.classState
    ) { user, ward, _ ->
        (if (user?.isParent() == true) ward?.id else null) ?: user?.id.orEmpty()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    override fun initialState(): StudentNotesState = StudentNotesState()

    internal val mutableOverview = MutableStateFlow(OverviewState())

    /** The overview tab's state: the student's rewards. */
    val overview: StateFlow<OverviewState> = mutableOverview

    internal val mutableActivityLog = MutableStateFlow(ActivityLogState())

    /** The activity log tab's state: the incentives the student was given. */
    val activityLog: StateFlow<ActivityLogState> = mutableActivityLog

    /** The notes tab's state: the notes once loaded (a reload keeps them). */
    val notesState: Flow<CallState<List<NoteUI>>> = uiState.map {
        // Maps the notes status onto CallStatus one to one; the notes list is passed through
        // whatever the status is.
        val status = when (it.status) {
            NotesStatus.IDLE -> CallStatus.Idle
            NotesStatus.LOADING -> CallStatus.Loading
            NotesStatus.LOADED -> CallStatus.Success
        }
        CallState(status, it.notes)
    }

    override fun handleAction(action: NoteAction) {
        when (action) {
            is ToggleAction -> {
                // Only the note with the action's id takes the requested expansion, and all others
                // collapse, so at most one note is open after a toggle. Status is set to LOADED.
                uiState.update {
                    uiState.value.copy(
                        status = NotesStatus.LOADED,
                        notes = it.notes.map { noteUI ->
                            if (noteUI.id == action.note.id) {
                                noteUI.copy(isExpanded = action.note.isExpanded)
                            } else noteUI.copy(isExpanded = false)
                        }
                    )
                }
            }
            is OpenAction -> {
                // The send runs in viewModelScope and is cancelled along with the view model.
                viewModelScope.launch {
                    sendNoteCoroutine(
                        noteUI = action.note,
                        text = action.text
                    )
                }
            }
        }
    }

    fun loadNotes() {
        // The two loads run as separate coroutines with no order between them, so a delay in one
        // does not hold back the other.
        viewModelScope.launch {
            loadNotesCoroutine()
        }
        viewModelScope.launch {
            loadOverviewCoroutine()
        }
    }
}
