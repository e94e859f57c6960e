package forms

import android.view.View
import com.branelor.media.forms.ui.FormsFragment
import formdata.FormModel

/**
 * The submit button of a school's form (forms/FormActions.kt): copied from
 * app/chat/messages/MultiActionClickListener.kt, case 6 (an R8-merged dispatcher), with its
 * SectionHolder as the form's builder and FormDetails as FormModel.
 */
class SubmitFormClickListener(
    private val first: Any,
    private val second: Any,
    private val third: Any,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val formsFragment: FormsFragment = first as FormsFragment
        val section = second as ViewActionListener
        val form = third as FormModel
        // The answers gathered in the section are submitted to the form's own submit URL.
        formsFragment.formsViewModel.submitForm(section.answers, form.submitFormUrl)
    }
}
