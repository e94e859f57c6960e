/*
 * Loads the submission history behind one submission and exposes it to the screen. On construction
 * it reads the navigation arguments from saved state and posts the submission, due date and max
 * points into LiveData. It then starts a background coroutine that fetches the history and
 * publishes the mapped UI items through the state flow.
 */
package app.assignment

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.ui.controls.NavigationViewModel
import com.branelor.submit.assignment.SubmissionUI
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers

class SubmissionHistoryViewModel(
    private val getSubmissionHistoryUseCase: GetSubmissionHistoryUseCase,
    private val assignmentSubmissionMapper: AssignmentSubmissionMapper,
    savedStateHandle: SavedStateHandle,
) : NavigationViewModel() {
    /**
     * Starts as an empty list, so observers see no posts until the fetch in init replaces the
     * whole list in a single assignment.
     */
    private val mutableState: MutableStateFlow<List<SubmissionPostUI>> = MutableStateFlow(
        emptyList()
    )
    val state: MutableStateFlow<List<SubmissionPostUI>> = mutableState

    val submission: MutableLiveData<SubmissionUI> = MutableLiveData()

    val assignmentDueDate: MutableLiveData<String> = MutableLiveData()

    val assignmentMaxPoints: MutableLiveData<String> = MutableLiveData()

    val initialData: SubmissionHistoryFragmentArgs

    init {
        val args = SubmissionHistoryFragmentArgs.fromSavedStateHandle(savedStateHandle)
        initialData = args

        val submissionValue = args.submission
        submission.postValue(submissionValue)

        val assignmentDueDateValue = args.assignmentDueDate
        assignmentDueDate.postValue(assignmentDueDateValue)

        val assignmentMaxPointsValue = args.assignmentMaxPoints
        assignmentMaxPoints.postValue(assignmentMaxPointsValue)

        viewModelScope.launch(Dispatchers.IO) {
            // The history is looked up with the submission's userId passed as the role id, its
            // postId as the parent and no target user. The coroutine belongs to viewModelScope, so
            // it is cancelled if the view model is cleared before the fetch returns.
            val result = getSubmissionHistoryUseCase.execute(
                targetUserId = null,
                userRoleId = submissionValue.userId,
                parentPostId = submissionValue.postId
            )

            mutableState.value = result.map { assignmentSubmissionMapper(it) }
        }
    }
}
