/*
 * Submits the question list to the form adapter, then counts the unanswered questions and shows
 * that count in the footer as a plural string.
 */
package app.survey.model

import android.text.SpannableStringBuilder
import com.branelor.media.sytalix.R
import com.branelor.media.sytalix.details.FormV2DetailsFragment
import app.ui.binding3.CollapsibleHeaderBinding
import forms.ItemWithKey

class FormCountUpdater(private val questions: List<ItemWithKey>, private val fragment: FormV2DetailsFragment) {
    fun update() {
        val list = questions
        fragment.individualFormAdapter.submitList(list)

        val countText = SpannableStringBuilder()
        var count = 0
        if (list.isNotEmpty()) {
            for (item in list) {
                if (!item.isAnswered) {
                    count++
                }
            }
        }
        
        // The plural form is chosen by count, and the same count fills the placeholder; with 5
        // questions of which 2 are answered, count is 3. When fragment.view is null, sequence is
        // null.
        val sequence = fragment.view?.resources?.getQuantityString(
            R.plurals.forms_incomplete_fields_remaining, count, count.toString()
        )
        countText.append(sequence)
        
        val currentBinding = fragment.binding as CollapsibleHeaderBinding
        currentBinding.footerText.setVisibility(0)
        currentBinding.footerContainer.setVisibility(0)
        currentBinding.footerText.setText(countText.toString())
    }
}
