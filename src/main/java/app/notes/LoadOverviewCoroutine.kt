package app.notes

import chat.behavior.Incentive
import com.branelor.pbis.behavior.ActivityLogState
import com.branelor.pbis.behavior.CallStatus
import com.branelor.pbis.behavior.OverviewState
import kotlinx.coroutines.flow.update
import outcome.Outcome
import outcome.dataOrNull
import pbis.ActivityLogItemUI

/**
 * Loads the student's behavior in the selected class (a guardian's: the current ward's, as the
 * notes): the overview's rewards and the activity log. Both tabs show loading first; a failed load
 * keeps what they show and reports the error.
 */
internal suspend fun StudentNotesViewModel.loadOverviewCoroutine() {
    mutableOverview.update { it.copy(status = CallStatus.Loading) }
    mutableActivityLog.update { it.copy(status = CallStatus.Loading) }
    val currentUser = getRoomsUser.getUser().dataOrNull()
    val studentId = when {
        currentUser == null -> null
        currentUser.isParent() -> getCurrentWardUseCase.getCurrentWard().dataOrNull()?.id ?: currentUser.id
        else -> currentUser.id
    }.orEmpty()
    val classId = classesRepository.classState.value.data.id
    when (val result = fetchStudentOverviewUseCase(classId, studentId)) {
        is Outcome.Success -> {
            val overview = result.data
            uiState.update { it.copy(overview = overview) }
            mutableOverview.value = OverviewState(CallStatus.Success, overview, overview.rewards.map { it.toClassItem() })
            mutableActivityLog.value = ActivityLogState(
                CallStatus.Success,
                overview,
                overview.activity.map { it.toLogItem() }
            )
        }
        else -> {
            mutableOverview.update { it.copy(status = CallStatus.Error) }
            mutableActivityLog.update { it.copy(status = CallStatus.Error) }
        }
    }
}

private fun Incentive.toClassItem() = ClassItemUI(id = id, imageUrl = icon, title = title, subtitle = value.toString())

private fun Incentive.toLogItem() = ActivityLogItemUI(
    id = id,
    imageUrl = icon,
    title = title,
    value = value,
    date = createdAt.formatToDay(appLocale().languageTag())
)
