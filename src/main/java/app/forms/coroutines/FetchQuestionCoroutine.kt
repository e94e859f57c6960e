/*
 * Emits a QuestionRequest carrying this question's id and index on the view model's requests flow
 * when invoked.
 */
package app.forms.coroutines

class FetchQuestionCoroutine(
    private val viewModel: FormDetailsViewModel,
    private val questionId: String,
    private val questionIndex: Int
) {
    suspend operator fun invoke() {
        viewModel.requests.emit(
            QuestionRequest(
                questionId = questionId,
                index = questionIndex
            )
        )
    }
}
