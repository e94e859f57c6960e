package app.attachments.ui.models

// The classwork list's item and its submission status, under the names the list's adapter uses.
typealias ItemWrapper = classworkmodels.ClassworkAssignment
typealias SubmissionStatus = classworkmodels.SubmissionStatus
