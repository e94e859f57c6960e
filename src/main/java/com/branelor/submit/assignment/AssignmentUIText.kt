package com.branelor.submit.assignment

/** The due date as the submit screen shows it: [AssignmentUI.dueAtFormat] with the date and time. */
val AssignmentUI.formattedDueDate: String
    get() = if (dueAt.isEmpty()) "" else String.format(dueAtFormat, dueDate, dueTime)

/** The date the assignment was posted, [AssignmentUI.createdAtFormat] with the date and time. */
val AssignmentUI.formattedCreateDate: String
    get() = String.format(createdAtFormat, createdDate, createdTime)

/** The assignment's instructions: its description. */
val AssignmentUI.instructions: String
    get() = description

/** Whether the work must be handed in with something attached (a submission is required). */
val AssignmentUI.fileRequired: Boolean
    get() = requiresSubmission

/** Whether the teacher has reviewed the submission. */
val SubmissionUI.reviewed: Boolean
    get() = status.equals(SubmissionStatus.REVIEWED.name, ignoreCase = true)

/** The due date as the Google Classroom preview shows it: [AssignmentUI.dueDate], formatted by the classwork row. */
val AssignmentUI.dueDateFormatted: String
    get() = dueDate

/** The due time as the Google Classroom preview shows it: [AssignmentUI.dueTime], formatted by the classwork row. */
val AssignmentUI.dueTimeFormatted: String
    get() = dueTime
