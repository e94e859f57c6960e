package app.survey.model

/** The attachments of the file question at [position] changed: its row is refreshed (FormAdapterUpdater). */
data class ApplyRoomsEmptyState(val position: Int)

/** The state of the question at [position] changed (the attachment event flow). */
data class FieldStateChanged(val position: Int)
