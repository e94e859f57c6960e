package app.assignment

import com.branelor.submit.assignment.SubmitAssignmentFragment

/** 收集 ViewModel 发出的消息 ID，并交给 WorkManager 处理 */
suspend fun submitStateCollector(fragment: SubmitAssignmentFragment) {
    // Each emitted ID enqueues a separate work request; duplicate IDs are not merged.
    fragment.viewModel.messageIdEvents.collect(AssignmentCallback(fragment, 1))
}
