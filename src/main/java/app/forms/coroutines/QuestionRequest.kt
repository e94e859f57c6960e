/*
 * Pairs a question id with its list index for one request.
 */
package app.forms.coroutines

class QuestionRequest(
    val questionId: String,
    val index: Int
)
