package submissions

/** A submission of an assignment, as its history lists it. */
typealias SubmissionHistoryUI = com.branelor.submit.assignment.SubmissionHistoryUI
