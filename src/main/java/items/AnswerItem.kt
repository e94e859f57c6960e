package items

/** An answer kept beside the questions (the e-signature's approval time: [questionType] 8). */
data class AnswerItem(
    val questionId: Int,
    val questionType: Int,
    val answer: String,
    val isAnswered: Boolean,
)
