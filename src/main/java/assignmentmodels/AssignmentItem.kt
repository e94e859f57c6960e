package assignmentmodels

// The classwork list's item and its submission status, under the names its button's click uses.
typealias AssignmentItem = classworkmodels.ClassworkAssignment
typealias SubmissionStatus = classworkmodels.SubmissionStatus
