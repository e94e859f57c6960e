/*
 * Moves from the details fragment to the signature disclosure destination. It passes the
 * fragment's current form, the question's id and its index as text.
 */
package app.forms.coroutines

import com.branelor.forms.ui.details.RoomsFormsDetailsFragment
import androidx.navigation.fragment.findNavController

class SignatureDisclosureNavigator(
    val fragment: RoomsFormsDetailsFragment,
) {
    /**
     * NavController navigation must run on the main thread, so the caller's coroutine context must
     * be the main dispatcher.
     */
    suspend fun navigate(questionRequest: QuestionRequest) {
        fragment.findNavController().navigate(
            SignatureDisclosureAction(
                fragment.formArgs.form,
                questionRequest.questionId,
                questionRequest.index.toString(),
            )
        )
    }
}
