package items

/**
 * An answer the v2 form details keep beside the questions' own: a signed e-signature question
 * ([questionType] 8) holds the time of the signature as its [answer]; [isAnswered] once it has one.
 */
data class AnswerItem(
    val questionId: Int,
    val questionType: Int,
    val answer: String,
    val isAnswered: Boolean,
)
