/*
 * Collects eventsAlias into AssignmentCallback kind 0, suspending the caller while collection
 * runs.
 */
package app.assignment

import com.branelor.submit.assignment.SubmitAssignmentFragment

/** 收集 ViewModel 的提交结果事件 */
suspend fun submitFlowCollector(fragment: SubmitAssignmentFragment) {
    fragment.viewModel.eventsAlias.collect(AssignmentCallback(fragment, 0))
}
