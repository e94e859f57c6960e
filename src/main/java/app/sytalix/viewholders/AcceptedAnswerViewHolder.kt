/*
 * Binds one form row that shows a question heading, an input field and a confirm button, restyling
 * it from the shared form view model on every bind. bind pushes the row model into the data
 * binding, then sets the heading and brand colour, switches the row to its answered look when the
 * view model already holds an answered entry for this id, swaps in a fresh text watcher, and
 * finally highlights the row when the view model lists it in elementsLive.
 */
package app.sytalix.viewholders

import android.graphics.Color
import android.text.SpannableString
import android.text.style.ImageSpan
import adapters.BindingViewHolder
import app.ui.binding3.ButtonFormBinding
import app.ui.binding3.ButtonFormBindingBase
import app.sytalix.viewholders.QuestionTextWatcher as MultiTextWatcher
import items.AnswerItem
import forms.ButtonFormModel
import forms.ExpandableTextState
import util.CollectionUtils
import app.survey.model.FormV2ViewModel
import app.survey.model.ItemPosition
import androidx.appcompat.content.res.AppCompatResources

public final class AcceptedAnswerViewHolder(
    public val binding: ButtonFormBindingBase,
    public val viewModel: FormV2ViewModel
) : BindingViewHolder(binding) {

    /**
     * The watcher attached by the latest bind, kept so the next bind on a recycled row can detach
     * it; null before the first bind.
     */
    private var inputWatcher: MultiTextWatcher? = null

    public final fun bind(item: ButtonFormModel, brandColor: String) {
        val buttonBinding = binding as ButtonFormBinding
        buttonBinding.mViewModel = item
        // Setting bit 1 of the dirty flags under the binding's own lock marks it stale, so
        // executePendingBindings below applies the new model now rather than on a later frame,
        // before the code below overwrites single views.
        synchronized(buttonBinding) {
            buttonBinding.mDirtyFlags = buttonBinding.mDirtyFlags or 1L
        }
        buttonBinding.notifyPropertyChanged(14)
        buttonBinding.executePendingBindings()
        // ExpandableTextState entries are left out of the total
        val questionCount = viewModel.questionsFlow.value.count { it !is ExpandableTextState }
        val headingLabel = binding.hintView
        // The format string takes the row's position and the count; position 3 with 10 counted
        // questions fills its two placeholders with 3 and 10.
        val headingText: String = String.format(
            itemView.context.getString(2132018005),
            item.position,
            questionCount
        )
        headingLabel.setText(headingText)
        binding.sectionIndicatorView.setVisibility(if (item.sectionHidden || !CollectionUtils.hasValue(item.sectionIndex)) 8 else 0)
        if (CollectionUtils.hasText(brandColor)) {
            binding.hintView.setTextColor(Color.parseColor(brandColor))
            binding.inputLayout.setBoxStrokeColor(Color.parseColor(brandColor))
            binding.confirmButton.setBackgroundColor(Color.parseColor(brandColor))
        }
        // Looks up the answer already queued for submission under this question id; the fallback
        // built below is local only and is never added to formItemsToSubmit.
        var existingAnswer = viewModel.formItemsToSubmit.firstOrNull { it.questionId == item.id }
        if (existingAnswer == null) {
            existingAnswer = AnswerItem(questionId = item.id, questionType = 8, answer = "", isAnswered = false)
        }
        if (existingAnswer.isAnswered) {
            binding.confirmButton.setVisibility(8)
            binding.inputLayout.setVisibility(0)
            // The message gets two leading spaces and the span covers only the first, so the icon
            // replaces that space and the second one separates it from the text.
            val imageSpan = ImageSpan(binding.root.context, 2131231068)
            val iconText = SpannableString("  " + binding.messageView.text)
            iconText.setSpan(imageSpan, 0, 1, 0)
            binding.messageView.setText(iconText)
        }
        // Copies the stored answer onto the model, so an unanswered question takes the fallback's
        // answer.
        item.acceptedAtTimestamp = existingAnswer.answer
        // A watcher is added on every bind; the one from the previous bind is removed first, so a
        // recycled row keeps only one.
        inputWatcher?.let { binding.inputField.removeTextChangedListener(it) }
        val watcher = MultiTextWatcher(7, this, item)
        inputWatcher = watcher
        binding.inputField.addTextChangedListener(watcher)
        binding.confirmButton.setOnClickListener(ESignatureClickListener(this))
        // A null list leaves the divider and background as a previous bind set them; otherwise the
        // row is highlighted only when the list holds an entry equal to this item paired with its
        // current adapter position.
        val listLiveData = viewModel.elementsLive.value as List<Any?>?
        if (listLiveData != null) {
            if (listLiveData.contains(ItemPosition(item, adapterPosition))) {
                binding.startDivider.setVisibility(0)
                binding.containerLayout.setBackground(
                    AppCompatResources.getDrawable(binding.root.context, 2131231434)
                )
            } else {
                binding.startDivider.setVisibility(8)
                binding.containerLayout.setBackground(null)
            }
        }
    }

    public companion object {
        @JvmField
        public val DEFAULT_INDEX: Int = 0
    }
}
