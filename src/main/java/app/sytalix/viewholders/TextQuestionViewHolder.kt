/*
 * Binds a free-text question row with a length limit, keyboard and scrolling handling, and two
 * error styles. bind pushes the model into the data binding, fills the heading and brand colour,
 * replaces the text watcher and input filters left by an earlier bind, then calls showError when
 * the view model lists the row in elementsLive and showEmptyError when the model carries
 * hasEmptyError. Both error paths end in showError, which fills views nested inside startDivider
 * and highlights the container.
 */
package app.sytalix.viewholders

import android.graphics.Color
import android.text.InputFilter
import android.text.method.ScrollingMovementMethod
import android.widget.ImageView
import android.widget.TextView
import adapters.BindingViewHolder
import app.ui.binding3.CounterInputBinding
import app.ui.binding3.CounterInputBindingBase
import app.forms.coroutines.EditorActionListener
import app.forms.coroutines.TouchListener
import forms.CounterInputModel
import forms.ExpandableTextState
import util.CollectionUtils
import app.survey.model.FormV2ViewModel
import app.survey.model.ItemPosition
import app.sytalix.viewholders.QuestionTextWatcher as AnswerTextWatcher
import androidx.appcompat.content.res.AppCompatResources

public final class TextQuestionViewHolder(
    public val binding: CounterInputBindingBase,
    public val viewModel: FormV2ViewModel
) : BindingViewHolder(binding) {

    /**
     * The watcher attached by the latest bind, kept so the next bind on a recycled row can detach
     * it; null before the first bind.
     */
    private var answerWatcher: AnswerTextWatcher? = null

    public final fun bind(item: CounterInputModel, brandColor: String) {
        val counterBinding = binding as CounterInputBinding
        counterBinding.mViewModel = item
        // Marks the binding stale so executePendingBindings applies the new item at once, before
        // the manual view changes below.
        synchronized(counterBinding) {
            counterBinding.mDirtyFlags = counterBinding.mDirtyFlags or 1L
        }
        counterBinding.notifyPropertyChanged(14)
        counterBinding.executePendingBindings()
        // ExpandableTextState entries are left out of the total
        val questionCount = viewModel.questionsFlow.value.count { it !is ExpandableTextState }
        val helperView = binding.helperText
        val helperText: String = String.format(
            itemView.context.getString(2132018005),
            item.position,
            questionCount
        )
        helperView.setText(helperText)
        binding.sectionIndicatorView.setVisibility(if (item.sectionHidden || !CollectionUtils.hasValue(item.sectionIndex)) 8 else 0)
        if (CollectionUtils.hasText(brandColor)) {
            binding.helperText.setTextColor(Color.parseColor(brandColor))
            binding.counterInputLayout.setBoxStrokeColor(Color.parseColor(brandColor))
        }
        val inputField = binding.inputField
        // The watcher from the previous bind is removed before the new one is added.
        answerWatcher?.let { inputField.removeTextChangedListener(it) }
        val watcher = AnswerTextWatcher(1, this, item)
        answerWatcher = watcher
        inputField.addTextChangedListener(watcher)
        binding.inputField.setOnTouchListener(TouchListener(2))
        // ScrollingMovementMethod lets the field's text scroll within the view.
        binding.inputField.setMovementMethod(ScrollingMovementMethod())
        binding.inputField.setOnEditorActionListener(EditorActionListener(1, this))
        // setFilters replaces every filter on the field; with a positive limit such as 200, typing
        // or pasting past 200 characters is cut off, and otherwise the empty array removes a cap
        // left by a recycled row's previous item.
        if (CollectionUtils.isPositive(item.limit)) {
            val maxLengthFilter = arrayOf<InputFilter>(InputFilter.LengthFilter(item.limit))
            binding.inputField.setFilters(maxLengthFilter)
        } else {
            binding.inputField.setFilters(arrayOf<InputFilter>())
        }
        // A null list leaves divider and background as an earlier bind set them.
        val listLiveData = viewModel.elementsLive.value as List<Any?>?
        if (listLiveData != null) {
            if (listLiveData.contains(ItemPosition(item, adapterPosition))) {
                val errorTitle: String = binding.root.context.getString(2132017548)
                val errorMessage: String = binding.root.context.getString(2132018034)
                showError(errorTitle, errorMessage, brandColor)
            } else {
                binding.startDivider.setVisibility(8)
                binding.containerLayout.setBackground(null)
            }
        }
        // Runs after the elementsLive check, so when both apply the empty-error texts replace the
        // ones set just above.
        if (item.hasEmptyError) {
            showEmptyError(brandColor)
        }
    }

    /**
     * Reapplies the brand colour, shows the divider with the given texts and sets the highlighted
     * background; it never hides anything, so clearing is left to bind.
     */
    public fun showError(errorTitle: String, errorMessage: String, brandColor: String) {
        if (CollectionUtils.hasText(brandColor)) {
            binding.helperText.setTextColor(Color.parseColor(brandColor))
            binding.counterInputLayout.setBoxStrokeColor(Color.parseColor(brandColor))
        }
        binding.startDivider.setVisibility(0)
        // The error texts go into views looked up inside startDivider; the ?. calls skip any view
        // the divider does not contain.
        val iconHolder = binding.startDivider.findViewById<TextView>(2131363301)
        iconHolder?.setText(errorTitle)
        val actionIcon = binding.startDivider.findViewById<ImageView>(2131362501)
        actionIcon?.setContentDescription(errorMessage)
        binding.containerLayout.setBackground(
            AppCompatResources.getDrawable(binding.root.context, 2131231434)
        )
    }

    public fun showEmptyError(brandColor: String) {
        // The same string is used for the visible title and for the icon's content description.
        showError(
            binding.root.context.getString(2132017929),
            binding.root.context.getString(2132017929),
            brandColor
        )
    }

    public companion object {
        @JvmField
        public val DEFAULT_INDEX: Int = 0
    }
}
