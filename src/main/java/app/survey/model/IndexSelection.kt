package app.survey.model

/**
 * Position of a question row to refresh; passed as the payload of notifyItemChanged so the row
 * can apply a partial update.
 */
data class IndexSelection(
    val index: Int,
)
