/*
 * Navigates from the form details screen to one question with FormQuestionAction. The action
 * carries the fragment's form argument plus the question id and position converted to strings.
 */
package app.survey.model

import androidx.navigation.fragment.findNavController
import com.branelor.media.sytalix.details.FormV2DetailsFragment

class FormQuestionNavigator(private val data: GetRoomParticipantContinuation, private val fragment: FormV2DetailsFragment) {
    fun navigate() {
        val action = FormQuestionAction(
            form = fragment.args.form, questionId = data.questionId.toString(), questionPosition = data.questionPosition.toString()
        )
        fragment.findNavController().navigate(action)
    }
}
