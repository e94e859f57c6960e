/*
 * Handles a BasicViewHolder click. Type 0 validates the form held by the owner's view model, then
 * highlights gaps, submits, navigates or shows a message. Any other type emits a privacy-policy
 * event with the view model's URL and title. Both validation lists are written to LiveData before
 * the branch is chosen, and the focus lookup then reads elementsLive back.
 */
package app.sytalix.viewholders

import android.view.View
import androidx.lifecycle.viewModelScope
import app.survey.model.IndexSelection
import app.survey.model.ItemPosition
import app.survey.model.PrivacyPolicyEvent
import android.util.Patterns
import app.state.ClassInfoState as LiveEvent
import forms.ItemWithKey
import forms.ButtonFormModel
import forms.CounterInputModel
import kotlinx.coroutines.launch

class ActionClickListener(private val owner: BasicViewHolder, val actionType: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            0 -> with(owner) {
                val questions = viewModel.questionsFlowMutable.value
                val selections = ArrayList<ItemPosition>()
                // A question is kept, paired with its index, only when it is visible, required and
                // unanswered. A hidden blank question or an optional blank question is skipped.
                questions.forEachIndexed { index, questionItem ->
                    val itemPos =
                        if (questionItem.hidden || !(questionItem.required && !questionItem.isAnswered)) null else ItemPosition(
                            questionItem,
                            index
                        )
                    itemPos?.let { selections.add(it) }
                }
                // Only answered CounterInputModel text that fails the email pattern yields an
                // entry, so index 4 gives IndexSelection(4). Every other CounterInputModel has
                // hasEmptyError cleared on this click.
                val states = viewModel.questionsFlowMutable.value.mapIndexed { index, questionItem ->
                    val state = questionItem as? CounterInputModel
                    var selection: IndexSelection? = null
                    state?.let {
                        if (it.isAnswered && !Patterns.EMAIL_ADDRESS.matcher(it.text).matches()) {
                            it.hasEmptyError = true
                            selection = IndexSelection(index)
                        } else {
                            it.hasEmptyError = false
                        }
                    }
                    selection
                }.filterNotNull()

                viewModel.elementsLiveMutable.value = selections
                viewModel.submitStateLiveMutable.value = states

                // Missing answers take precedence, and the first entry still required and
                // unanswered goes to formLiveMutable. When there are only email errors, nothing
                // follows beyond the flags and submitStateLiveMutable.
                if (selections.isNotEmpty()) {
                    val focused =
                        viewModel.elementsLive.value?.find { (q, _) -> (q as ItemWithKey).let { it.required && !it.isAnswered } }

                    focused?.let {
                        viewModel.formLiveMutable.value = LiveEvent(it, false)
                    }
                } else if (states.isEmpty()) {
                    if (viewModel.questionsFlowMutable.value.any { it.isAnswered }) {
                        val activeButtons = viewModel.questionsFlowMutable.value.filterIsInstance<ButtonFormModel>()
                        // The form is submitted directly when there are no ButtonFormModel items,
                        // or when none of them is required or answered. Otherwise a navigation
                        // event is raised.
                        if(activeButtons.isEmpty() || !activeButtons.any{it.required || it.isAnswered})
                            viewModel.viewModelScope.launch { viewModel.submitForm(null) }
                        else
                            viewModel.navigationLiveMutable.value = LiveEvent(true, false)
                    } else {
                        // When nothing is answered at all, a message event is raised instead of a
                        // submit.
                        viewModel.messageLiveMutable.value = LiveEvent(true, false)
                    }
                }
            }

            else -> owner.viewModel.emit(
                PrivacyPolicyEvent(
                    owner.viewModel.privacyPolicyUrl,
                    owner.viewModel.privacyPolicyTitle
                )
            )
        }

    }
}
