package app.assignment

import app.compose.lambda.ActionDispatcher

internal suspend fun SubmitAssignmentViewModel.loadAssignment(
    assignmentId: String
) {
    // Each item from the assignment flow is passed to ActionDispatcher with action 16.
    assignmentRepository.loadAssignment(assignmentId).flow.collect(
        ActionDispatcher(16, this)
    )
}
