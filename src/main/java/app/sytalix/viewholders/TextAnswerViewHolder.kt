/*
 * Binds a free-text question: label, brand colours, a text watcher, touch and editor-action
 * listeners, a length filter and a focus highlight. The watcher reference is kept between binds so
 * the field carries only the current item's watcher. The length filter follows the item's limit.
 */
package app.sytalix.viewholders

import android.graphics.Color
import android.text.InputFilter
import android.text.method.ScrollingMovementMethod
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import com.branelor.media.sytalix.R
import extensions.isPositive
import app.forms.coroutines.EditorActionListener
import app.forms.coroutines.TouchListener
import app.survey.model.FormV2ViewModel
import app.ui.binding3.TextFieldBinding2
import app.ui.binding3.SearchBindingBase
import common.BaseViewHolder
import extensions.isNotNull
import extensions.isNotNullAndEmpty
import forms.ExpandableTextState
import forms.ItemWithKey
import forms.SearchModel

class TextAnswerViewHolder(internal val binding: SearchBindingBase, internal val viewModel: FormV2ViewModel) : BaseViewHolder<SearchModel>(binding) {

    companion object {
        const val DEFAULT_MAX_LENGTH = 0
    }

    /**
     * Holds the watcher added on the last bind so the next bind can detach it; it is null before
     * the first bind.
     */
    private var textWatcher: QuestionTextWatcher? = null

    fun bind(listItem: SearchModel, brandColor: String) {

        with(binding as TextFieldBinding2) {
            mViewModel = listItem; invalidateAll()

            val questions : List<ItemWithKey> = viewModel.questionsFlow.value
            // The count is the same as in the other holders: every question that is not an
            // ExpandableTextState.
            var count = 0
            questions.forEachIndexed { index, formModel ->
                if (formModel is ExpandableTextState) return@forEachIndexed
                else count++
            }

            binding.helperText.text =
                String.format(itemView.context.getString(R.string.questions_count_limit), listItem.position, count)

            binding.sectionIndicatorView.isVisible = !listItem.hidden && listItem.sectionIndex.isNotNull()

            if (brandColor.isNotNullAndEmpty()) {
                helperText.setTextColor(Color.parseColor(brandColor))
                searchLayout.setBoxStrokeColor(Color.parseColor(brandColor))
            }

            // The previous watcher is removed before a new one is added, so a recycled holder keeps
            // a single watcher on the field.
            textWatcher?.let { searchField.removeTextChangedListener(it) }
            textWatcher = QuestionTextWatcher(2, this@TextAnswerViewHolder, listItem).also { searchField.addTextChangedListener(it) }

            searchField.setOnTouchListener(TouchListener(3))

            searchField.movementMethod = ScrollingMovementMethod()

            searchField.setOnEditorActionListener(EditorActionListener(2, this@TextAnswerViewHolder))

            // A positive limit replaces all filters with a single LengthFilter. Otherwise only
            // LengthFilter entries are stripped and other filters are kept, so a recycled field
            // does not keep the last item's limit.
            if (listItem.limit.isPositive()) {
                searchField.filters = arrayOf(InputFilter.LengthFilter(listItem.limit))
            } else {
                searchField.filters = searchField.filters.filterNot { it is InputFilter.LengthFilter }.toTypedArray()
            }

            // Here the highlight is decided by this item's own required and unanswered state, not
            // by membership in the published list. The list only has to have a value for either
            // branch to run.
            viewModel.elementsLive.value?.let {
                if (listItem.required && !listItem.isAnswered) {
                    if (brandColor.isNotNullAndEmpty()) {
                        helperText.setTextColor(Color.parseColor(brandColor))
                        searchLayout.setBoxStrokeColor(Color.parseColor(brandColor))
                    }
                    startDivider.isVisible = true
                    containerLayout.background =
                        AppCompatResources.getDrawable(root.context, R.drawable.bg_focused_edittext)
                } else {
                    startDivider.isVisible = false
                    containerLayout.background = null
                }
            }
        }
    }
}
