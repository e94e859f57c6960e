/*
 * One observer for the form details fragment's observed values, where action decides how the value
 * is read. Actions 0 and 3 refresh adapter rows, 2 opens email validation for this form when true,
 * and 4 scrolls to a question. Action 1 and any other value show a submit result. Action 1 only
 * announces success. The others either announce success or send a message back to the previous
 * screen and leave.
 */
package app.survey.model

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import app.ui.controls.showSnackBar
import com.branelor.media.sytalix.R
import com.branelor.media.sytalix.details.FormV2DetailsFragment
import events.ClassInfoState

class FormV2DetailsObserver(
    private val fragment: FormV2DetailsFragment,
    // Selects which of the fragment's observed values this observer handles
    private val action: Int
):(Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        with(fragment) {
            when (action) {
                0 -> updateIndividualForms(p1 as List<*>)
                1 -> showSubmitResult(p1 as ClassInfoState<Boolean>?)
                2 -> if (p1 as Boolean) {
                    findNavController().navigate(OpenESignatureEmailValidation(args.form.uniqueId))
                }
                3 -> updateIndividualForms(p1 as List<*>)
                4 -> {
                    val question = p1 as QuestionPosition
                    binding.itemList.scrollToPosition(question.position)
                }
                else -> showSubmitResult(p1 as ClassInfoState<Boolean>?)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun updateIndividualForms(list: List<*>){
        when (action) {
            // Action 0 rebinds whole rows. Action 3 passes each IndexSelection as the change
            // payload so the adapter can bind that row partly.
            0 -> (list as List<QuestionPosition>).forEach {
                fragment.individualFormAdapter.notifyItemChanged(it.position)
            }
            else -> (list as List<IndexSelection>).forEach {
                fragment.individualFormAdapter.notifyItemChanged(it.index, it)
            }
        }
    }

    private fun showSubmitResult(classResult:ClassInfoState<Boolean>?) {
        with(fragment) {
            // A null state, or null content from getContentIfNotHandled, ends here without any
            // message.
            val submitted = classResult?.getContentIfNotHandled() ?: return
            // For action 1, a false result is silent.
            if (action == 1) {
                if (submitted) {
                    binding.root.showSnackBar(R.string.submitted, true)
                }
                return
            }
            if (submitted) {
                binding.root.showSnackBar(getString(2132018141), true)
            } else {
                // With a null form name the message is formatted with "". It is then handed back
                // under "formResult" before navigating up.
                val message = getString(R.string.form_message)
                val formMessage = message.format(detailsViewModel.form.name ?: "")
                setFragmentResult("formResult", bundleOf("formMessage" to formMessage))
                findNavController().navigateUp()
            }
        }
    }
}
