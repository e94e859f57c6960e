package app.survey.model

/**
 * A form question together with its position in the question list. Lists of these mark the
 * questions still to be answered (checked with contains) and the rows to refresh or scroll to.
 */
data class ItemPosition(
    val item: Any?,
    val position: Int,
)

/** The same question-and-position pair, under the name the form details observer uses. */
typealias QuestionPosition = ItemPosition
