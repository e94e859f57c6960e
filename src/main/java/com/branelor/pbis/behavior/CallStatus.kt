package com.branelor.pbis.behavior

import app.notes.ClassItemUI
import chat.behavior.StudentOverview
import pbis.ActivityLogItemUI

/** Where a behavior tab's load stands. */
enum class CallStatus {
    Idle,
    Loading,
    Success,
    Error,
}

/** A load's [status] with the [data] it has. */
data class CallState<T>(val status: CallStatus, val data: T)

/**
 * The overview tab's state: the load's [status], the student's [overview] once loaded (null
 * before) and its rows, the rewards ([data]).
 */
data class OverviewState(
    val status: CallStatus = CallStatus.Idle,
    val overview: StudentOverview? = null,
    val data: List<ClassItemUI> = emptyList()
)

/**
 * The activity log tab's state: the load's [status], the student's overview once loaded
 * ([activityLog], null before) and its rows, the incentives given ([data]).
 */
data class ActivityLogState(
    val status: CallStatus = CallStatus.Idle,
    val activityLog: StudentOverview? = null,
    val data: List<ActivityLogItemUI> = emptyList()
)
