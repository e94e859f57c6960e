/*
 * Turns a list of form questions into typed RecyclerView rows and sends what the user enters back
 * to FormDetailsViewModel. getItemViewType returns each item's type code, onCreateViewHolder maps
 * that code to a holder and its inflated binding, and onBindViewHolder fills the row from the item
 * and from the view model's caches (answerCache, multipleChoiceAnswerCache, expandedStates).
 * Listeners set during a bind call back into the view model, and some then call notifyItemChanged
 * so the row is bound again from the updated caches. Text fields keep their current watcher in the
 * view's tag, which each bind removes before it sets the cached text and attaches a new one.
 */
package app.forms.coroutines

import android.content.Context
import android.text.InputFilter
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.slider.Slider
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.branelor.forms.R

import androidx.recyclerview.widget.ListAdapter as AttachmentsAdapter
import app.adapters.diff.MultiTypeItemCallback
import app.forms.databinding.CheckboxOptionBinding
import app.forms.databinding.DateTimeItemBinding
import app.forms.databinding.EmailItemBinding
import app.forms.databinding.MultipleChoiceItemBinding
import app.forms.databinding.PhoneItemBinding
import app.forms.databinding.RadioItemBinding
import app.forms.databinding.RadioOptionBinding
import app.forms.databinding.ScaleItemBinding
import app.forms.databinding.SignatureItemBinding
import app.forms.databinding.TextAnswerItemBinding
import app.settings.TimeSettings
import app.ui.controls.ViewUtils
import app.util.isNotNull
import forms.ui.answeroptions.MultiSelectOptionAdapter
import forms.ui.answeroptions.SingleSelectOptionAdapter
import com.branelor.forms.ui.models.AnswerUI
import com.branelor.forms.ui.models.DateAnswerUI
import com.branelor.forms.ui.models.ListItemHolder
import com.branelor.forms.ui.models.QuestionType
import com.branelor.forms.ui.models.SignatureAnswer

/**
 * Rows are diffed by DIFF_CALLBACK through ListAdapter (imported under the name
 * AttachmentsAdapter), so getItem and currentList always reflect the last list submitted;
 * fragmentManager is only used to show the date and time pickers.
 */
class QuestionAdapter(
    val viewModel: FormDetailsViewModel,
    val fragmentManager: FragmentManager,
) :
    AttachmentsAdapter<ListItemHolder, androidx.recyclerview.widget.RecyclerView.ViewHolder>(
        DIFF_CALLBACK
    ) {

    /**
     * Shared by every instance, and created once when the companion object is first used.
     */
    companion object {
        @JvmField
        val MIN_TEXT_ANSWER_HEIGHT = ViewUtils.dpToPx(200)
        @JvmField
        val DIFF_CALLBACK = MultiTypeItemCallback<ListItemHolder>(17)
    }

    /**
     * The view type is the question type's code, so onCreateViewHolder must handle the same codes;
     * for example a code of 5 gives a TimeQuestionViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val questionUI = getItem(position)
        return questionUI.type.code
    }

    /**
     * Each branch reads the item again with getItem(position) and sets every view it uses on both
     * paths (visible and gone, error and no error), because a recycled holder still carries the
     * values of the question it showed before.
     */
    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TextAnswerViewHolder -> {
                val binding = holder.binding
                val adapter = holder.adapter
                val questionUI = getItem(position)

                // Both branches are needed: resource 0 clears a background that an earlier error
                // row left on this recycled view.
                if (questionUI.isError) {
                    binding.root.setBackgroundResource(2131230874)
                } else {
                    binding.root.setBackgroundResource(0)
                }

                // The same header builder serves every row type, so the "number / total" title
                // looks the same in all of them.
                binding.questionTitle.text = buildQuestionTitle(adapter, binding.root.context, questionUI)
                binding.tvTextAnswerQuestion.text = questionUI.question
                if (questionUI.info.required) {
                    ViewUtils.markRequired(binding.tvTextAnswerQuestion)
                }

                // The optional marker and the required marker are opposite: a required question
                // hides the optional indicator.
                binding.tvTextAnswerOptionalIndicator.visibility =
                    if (questionUI.info.required) GONE else VISIBLE
                binding.tvTextAnswerQuestionDescription.visibility =
                    if (questionUI.info.description.isNotEmpty()) VISIBLE else GONE
                binding.tvTextAnswerQuestionDescription.text = questionUI.info.description

                // The counter and the LengthFilter below both take charLimit, so the limit the
                // counter shows is also the most characters the field accepts; with a charLimit of
                // 300, a 301st typed character is dropped.
                binding.counterLayout.counterMaxLength = questionUI.info.charLimit

                // TextView.filters takes an Array<InputFilter>, so the one-slot array of nullable
                // filters is filled and then cast.
                val filterArray = arrayOfNulls<InputFilter>(1)
                filterArray[0] = InputFilter.LengthFilter(questionUI.info.charLimit)
                binding.etTextAnswer.filters = filterArray as Array<InputFilter>

                // Only long answers get the taller, top-aligned field; codes 1 and 2 share this
                // holder, as onCreateViewHolder shows.
                if (questionUI.type == QuestionType.LONG_ANSWER) {
                    binding.etTextAnswer.minHeight = MIN_TEXT_ANSWER_HEIGHT
                    binding.etTextAnswer.gravity = Gravity.TOP
                    binding.etTextAnswer.textAlignment = TextView.TEXT_ALIGNMENT_GRAVITY
                }

                // The previous bind's watcher is removed first (kept in the field's tag), so a
                // recycled row neither writes this text into its old question nor keeps watchers.
                (binding.etTextAnswer.tag as? AnswerTextWatcher)?.let { binding.etTextAnswer.removeTextChangedListener(it) }
                // The cached text is set before the new watcher is attached, so putting it into
                // the field does not reach the watcher as a user edit.
                binding.etTextAnswer.setText(adapter.viewModel.answerCache[questionUI.id]?.text)

                // The new watcher is stored in the tag as well as registered, so that the next
                // bind of this holder can find it and remove it.
                binding.etTextAnswer.addTextChangedListener(
                    AnswerTextWatcher(
                        adapter,
                        questionUI,
                        3
                    ).also { binding.etTextAnswer.tag = it }
                )

                // Done closes editing by dropping focus and consumes the action by returning true;
                // any other IME action returns false so the default handling still runs.
                binding.etTextAnswer.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        binding.etTextAnswer.clearFocus()
                        true
                    } else {
                        false
                    }
                })

                // The error line follows the same isError flag as the background set at the top of
                // the branch.
                binding.tvTextAnswerError.visibility = if (questionUI.isError) VISIBLE else GONE
            }

            is RadioViewHolder -> {
                val binding = holder.binding
                val adapter = holder.adapter
                val questionUI = getItem(position)

                if (questionUI.isError) {
                    binding.root.setBackgroundResource(2131230874)
                } else {
                    binding.root.setBackgroundResource(0)
                }

                binding.questionTitle.text = buildQuestionTitle(adapter, binding.root.context, questionUI)
                binding.tvSingleChoiceQuestion.text = questionUI.question
                if (questionUI.info.required) {
                    ViewUtils.markRequired(binding.tvSingleChoiceQuestion)
                }

                binding.tvSingleChoiceOptionalIndicator.visibility =
                    if (questionUI.info.required) GONE else VISIBLE
                binding.tvSingleChoiceQuestionDescription.visibility =
                    if (questionUI.question_descriptions.isNotEmpty()) VISIBLE else GONE
                binding.tvSingleChoiceQuestionDescription.text = questionUI.question_descriptions

                // The dropdown flag decides which of the two option views exists for this bind:
                // the list behind the dropdown button, or the inline radio group.
                val isDropdown = questionUI.info.dropdown
                binding.cbDropdownSingleChoiceOptions.visibility = if (isDropdown) VISIBLE else GONE
                binding.radioGroupSingleChoiceOptions.visibility = if (isDropdown) GONE else VISIBLE

                val options = questionUI.options
                val qid = questionUI.id

                // In dropdown mode the button only toggles the options list; the choice itself is
                // handled by SingleSelectOptionAdapter's callback.
                if (isDropdown) {
                    binding.cbDropdownSingleChoiceOptions.setOnClickListener {
                        binding.optionsRecycler.visibility =
                            if (binding.optionsRecycler.isVisible) GONE else VISIBLE
                    }
                    // After a pick the callback hides the list and rebinds this row; indexOf finds
                    // the row by equality with the item bound here.
                    val optAdapter = SingleSelectOptionAdapter(viewModel, qid) {
                        binding.optionsRecycler.visibility = GONE
                        adapter.notifyItemChanged(adapter.currentList.indexOf(questionUI))
                    }
                    optAdapter.submitList(options)
                    binding.optionsRecycler.adapter = optAdapter
                } else {
                    // Options are shown in ascending order. The dropdown path above submits them
                    // in the order they arrive.
                    // A row bound again (the answers checked, the questions loaded again) shows each option once.
                    binding.radioGroupSingleChoiceOptions.removeAllViews()
                    options.sortedBy { it.order }.forEach { option ->
                        val optionBinding = RadioOptionBinding.inflate(
                            LayoutInflater.from(binding.radioGroupSingleChoiceOptions.context),
                            binding.radioGroupSingleChoiceOptions,
                            false
                        )
                        // The option views are inflated fresh on every bind, so each one starts
                        // unchecked and only the cached choice needs to be set.
                        val optRadioBtn: MaterialRadioButton = optionBinding.radioButton
                        // The cached answer is the only source of the checked state: a match
                        // between the cached optionId and this option's id marks it checked.
                        if (viewModel.answerCache[qid]?.optionId == option.id) {
                            optRadioBtn.isChecked = true
                        }
                        optRadioBtn.text = option.content
                        // The click is handed to the view model with both the question and the
                        // option, and the view model decides what the new answer is.
                        optRadioBtn.setOnClickListener {
                            viewModel.handleOptionSelection(questionUI, option)
                        }
                        // RadioGroup tracks its checked child by view id, so each inflated option
                        // gets a unique id before it is added.
                        optionBinding.root.id = View.generateViewId()
                        binding.radioGroupSingleChoiceOptions.addView(optionBinding.root)
                    }
                }

                binding.tvTextAnswerError.visibility = if (questionUI.isError) VISIBLE else GONE

            }

            is HeaderViewHolder -> {
                val binding = holder.binding
                val adapter = holder.adapter
                val questionUI = getItem(position)

                if (questionUI.isError) {
                    binding.root.setBackgroundResource(2131230874)
                } else {
                    binding.root.setBackgroundResource(0)
                }

                binding.questionTitle.text = buildQuestionTitle(adapter, binding.root.context, questionUI)
                binding.tvMultipleChoiceQuestion.text = questionUI.question
                if (questionUI.info.required) {
                    ViewUtils.markRequired(binding.tvMultipleChoiceQuestion)
                }

                binding.tvMultipleChoiceOptionalIndicator.visibility = if (questionUI.info.required) GONE else VISIBLE
                // The safe call guards a null description here, while the other branches call
                // isNotEmpty directly on question_descriptions.
                binding.tvMultipleChoiceQuestionDescription.visibility = if (questionUI.question_descriptions?.isNotEmpty() == true) VISIBLE else GONE
                binding.tvMultipleChoiceQuestionDescription.text = questionUI.question_descriptions

                val isDropdown = questionUI.info.dropdown
                binding.cbDropdownMultipleChoiceOptions.visibility = if (isDropdown) VISIBLE else GONE
                binding.llMultipleChoiceOptionsContainer.visibility = if (isDropdown) GONE else VISIBLE

                val options = questionUI.options
                val qid = questionUI.id

                if (isDropdown) {
                    binding.cbDropdownMultipleChoiceOptions.setOnClickListener {
                        binding.optionsRecycler.visibility = if (
                            binding.optionsRecycler.isVisible) GONE else VISIBLE
                    }
                    val optAdapter = MultiSelectOptionAdapter(viewModel, qid) {
                        binding.optionsRecycler.visibility = GONE
                        adapter.notifyItemChanged(adapter.currentList.indexOf(questionUI))
                    }
                    optAdapter.submitList(options)
                    binding.optionsRecycler.adapter = optAdapter
                } else {
                    // Old checkboxes are removed before the sorted options are added, so a rebind
                    // does not stack a second set.
                    binding.llMultipleChoiceOptionsContainer.removeAllViews()
                    options.sortedBy { it.order }.forEach { option ->
                        val optionBinding = CheckboxOptionBinding.inflate(
                            LayoutInflater.from(binding.llMultipleChoiceOptionsContainer.context),
                            binding.llMultipleChoiceOptionsContainer,
                            false
                        )
                        val optChkBox: MaterialCheckBox = optionBinding.checkBox
                        // Several options can be chosen here, so selection is any cached entry
                        // with this option's id; a missing cache entry for the question counts as
                        // not selected.
                        val isOptionSelected = viewModel
                            .multipleChoiceAnswerCache[qid]
                            ?.any { it.optionId == option.id }
                            ?:false
                        if (isOptionSelected) {
                            optChkBox.isChecked = true
                        }
                        optChkBox.text = option.content
                        // Each tap reports the option to the view model, which holds the list of
                        // selected options in multipleChoiceAnswerCache.
                        optChkBox.setOnClickListener {
                            viewModel.handleMultipleChoiceSelection(questionUI, option)
                        }
                        optionBinding.root.id = View.generateViewId()
                        binding.llMultipleChoiceOptionsContainer.addView(optionBinding.root)
                    }
                }

                binding.tvTextAnswerError.visibility = if (questionUI.isError) VISIBLE else GONE
            }

            is TimeQuestionViewHolder -> {
                val binding = holder.binding
                val adapter = holder.adapter
                val questionUI = getItem(position)
                // initState is shared by the date and time handlers of this bind: picking a date
                // and then a time leaves date and time both set in the copy sent with the time.
                var initState = questionUI.answer?:AnswerUI()

                if (questionUI.isError) {
                    binding.root.setBackgroundResource(2131230874)
                } else {
                    binding.root.setBackgroundResource(0)
                }

                binding.questionTitle.text = buildQuestionTitle(adapter, binding.root.context, questionUI)

                binding.tvDateTimeQuestion.text = questionUI.question
                if (questionUI.info.required) {
                    ViewUtils.markRequired(binding.tvDateTimeQuestion)
                }

                binding.tvDateTimeQuestionOptionalIndicator.visibility = if (questionUI.info.required) GONE else VISIBLE
                binding.tvDateTimeQuestionDescription.visibility = if (questionUI.question_descriptions.isNotEmpty()) VISIBLE else GONE
                binding.tvDateTimeQuestionDescription.text = questionUI.question_descriptions

                binding.tvDateTimeQuestion.text = questionUI.question
                binding.tvDateTitle.visibility = if (questionUI.info.date) VISIBLE else GONE
                binding.tvDate.visibility = if (questionUI.info.date) VISIBLE else GONE

                // The displayed date and time come from answerCache, while initState, which the
                // pickers update, starts from questionUI.answer.
                val dateViewUiState = viewModel.answerCache[questionUI.id]
                val date = dateViewUiState?.dateAnswer?.date

                // When a date is cached, the time comes from the same cached answer, and a missing
                // time becomes an empty string. When no date is cached, both fields show
                // placeholder strings, save a cached time, which shows in place of its own.
                val (initialDate, formattedTime) = if (date.isNotNull()) {
                    // The stored date is a string of epoch milliseconds; a stored "86400000" is
                    // parsed with toLong into a java.util.Date and handed to ViewUtils for
                    // display.
                    Pair(
                        date?.let { ViewUtils.formatAndHumanizeDate(java.util.Date(it.toLong()), true, 2) }.orEmpty(),
                        viewModel.answerCache[questionUI.id]?.dateAnswer?.time.orEmpty()
                    )
                } else {
                    // Without a cached date both fields fall back to string resources, and the
                    // time keeps a cached value when one exists.
                    Pair(
                        binding.root.context.getString(2132017187),
                        dateViewUiState?.dateAnswer?.time ?: binding.root.context.getString(2132017197)
                    )
                }

                binding.tvDate.text = initialDate
                binding.tvTime.text = formattedTime

                // Build and set up MaterialDatePicker
                val datePicker = MaterialDatePicker
                    .Builder.datePicker()
                    .setTitleText(binding.root.context.getString(2132017284))
                    .build()

                // The picker's Long selection is stored as its decimal string, and the time
                // already in initState is kept; the row is then rebound from the view model's
                // updated state.
                val dateHandler: (Long) -> Unit = { selection ->
                    initState = initState.copy(
                        dateAnswer = DateAnswerUI(date = selection.toString(), time = initState.dateAnswer?.time)
                    )
                    viewModel.onDateForQuestionSelected(questionUI, initState, adapter)
                    adapter.notifyItemChanged(holder.getAdapterPosition())
                }
                datePicker.addOnPositiveButtonClickListener(dateHandler)

                // A new picker is built on every bind, and the click listener is replaced with it,
                // so only the picker wired to the latest bound question is shown.
                binding.tvDate.setOnClickListener {
                    datePicker.show(adapter.fragmentManager, "date_picker")
                }

                binding.tvTimeTitle.visibility = if (questionUI.info.time) VISIBLE else GONE
                binding.tvTime.visibility = if (questionUI.info.time) VISIBLE else GONE

                // The clock shown in the picker follows the 24-hour setting read at bind time.
                val timeSettings = TimeSettings.current()
                val timePickerFormat = if (timeSettings.is24Hours) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H

                val timePicker = MaterialTimePicker.Builder()
                    .setTimeFormat(timePickerFormat)
                    .setTitleText(binding.root.context.getString(2132017286))
                    .build()
                // Unlike the date handler, this one writes the text into tvTime itself and does
                // not request a rebind.
                timePicker.addOnPositiveButtonClickListener {
                    val hour = timePicker.hour
                    val minutes = timePicker.minute
                    // Hour and minute are joined without padding, so 9 hours and 5 minutes become
                    // "9:5".
                    val selected = "$hour:$minutes"
                    binding.tvTime.text = selected
                    initState = initState.copy(
                        dateAnswer = DateAnswerUI(date = initState.dateAnswer?.date, time = selected)
                    )
                    // The date already in initState is carried into the copy, so a time picked
                    // after a date keeps that date.
                    viewModel.onTimeForQuestionSelected(questionUI, initState, adapter)
                }
                // The picker is shown under the tag "time_picker" through the adapter's
                // fragmentManager.
                binding.tvTime.setOnClickListener {
                    timePicker.show(adapter.fragmentManager, "time_picker")
                }

                binding.tvTextAnswerError.visibility = if (questionUI.isError) VISIBLE else GONE
            }

            is TextQuestionViewHolder -> {
                val binding = holder.binding
                val adapter = holder.adapter
                val questionUI = getItem(position)

                if (questionUI.isError) {
                    binding.root.setBackgroundResource(2131230874)
                } else {
                    binding.root.setBackgroundResource(0)
                }

                binding.questionTitle.text = buildQuestionTitle(adapter, binding.root.context, questionUI)
                binding.tvEmailQuestion.text = questionUI.question
                if (questionUI.info.required) {
                    ViewUtils.markRequired(binding.tvEmailQuestion)
                }

                binding.tvEmailOptionalIndicator.visibility =
                    if (questionUI.info.required) GONE else VISIBLE
                binding.tvEmailQuestionDescription.visibility =
                    if (questionUI.question_descriptions.isNotEmpty()) VISIBLE else GONE
                binding.tvEmailQuestionDescription.text = questionUI.question_descriptions

                val questionId = questionUI.id
                val email = viewModel.answerCache[questionId]?.text

                (binding.etEmail.tag as? AnswerTextWatcher)?.let { binding.etEmail.removeTextChangedListener(it) }
                binding.etEmail.setText(email)

                // Same order as the text answer row: the cached email is set while no watcher of
                // this adapter is attached, then a new watcher is added and stored in the tag.
                binding.etEmail.addTextChangedListener(
                    AnswerTextWatcher(
                    adapter,
                    questionUI,
                    0
                ).also { binding.etEmail.tag = it })

                // Set error view visibility
                binding.tvTextAnswerError.visibility = if (questionUI.isError) VISIBLE else GONE
                // errorRes is looked up on every bind, even when the error line is hidden, so it
                // must name an existing string resource.
                binding.tvTextAnswerError.text = binding.root.context.getString(questionUI.errorRes)
            }

            is DropdownViewHolder -> {
                val binding = holder.binding
                val adapter = holder.adapter
                val questionUI = getItem(position)

                if (questionUI.isError) {
                    binding.root.setBackgroundResource(2131230874)
                } else {
                    binding.root.setBackgroundResource(0)
                }

                binding.questionTitle.text = buildQuestionTitle(adapter, binding.root.context, questionUI)
                binding.tvPhoneNumberQuestion.text = questionUI.question
                if (questionUI.info.required) {
                    ViewUtils.markRequired(binding.tvPhoneNumberQuestion)
                }

                binding.tvPhoneNumberOptionalIndicator.visibility =
                    if (questionUI.info.required) GONE else VISIBLE
                binding.tvPhoneNumberQuestionDescription.visibility =
                    if (questionUI.question_descriptions.isNotEmpty()) VISIBLE else GONE
                binding.tvPhoneNumberQuestionDescription.text = questionUI.question_descriptions

                val questionId = questionUI.id
                // The phone row reads its text from answerCache and then uses the same remove, set
                // and attach order as the email row.
                val phone = viewModel.answerCache[questionId]?.text

                (binding.etPhoneNumber.tag as? AnswerTextWatcher)?.let { binding.etPhoneNumber.removeTextChangedListener(it) }
                binding.etPhoneNumber.setText(phone)

                binding.etPhoneNumber.addTextChangedListener(
                    AnswerTextWatcher(
                        adapter,
                        questionUI,
                        1
                    ).also { binding.etPhoneNumber.tag = it }
                )

                // Set error view visibility
                binding.tvTextAnswerError.visibility = if (questionUI.isError) VISIBLE else GONE
                // As in the email row, the error text is set whether or not it is visible, so
                // errorRes must name an existing string resource.
                binding.tvTextAnswerError.text = binding.root.context.getString(questionUI.errorRes)
            }

            is SliderViewHolder -> {
                val binding = holder.binding
                val adapter = holder.adapter
                val questionUI = getItem(position)

                if (questionUI.isError) {
                    binding.root.setBackgroundResource(2131230874)
                } else {
                    binding.root.setBackgroundResource(0)
                }

                binding.questionTitle.text = buildQuestionTitle(adapter, binding.root.context, questionUI)
                binding.tvScaleQuestion.text = questionUI.question
                if (questionUI.info.required) {
                    ViewUtils.markRequired(binding.tvScaleQuestion)
                }

                binding.tvScaleOptionalIndicator.visibility =
                    if (questionUI.info.required) GONE else VISIBLE
                binding.tvScaleQuestionDescription.visibility =
                    if (questionUI.question_descriptions.isNotEmpty()) VISIBLE else GONE
                binding.tvScaleQuestionDescription.text = questionUI.question_descriptions

                val questionId = questionUI.id
                val scaleValue = viewModel.answerCache[questionId]?.text

                // The slider shows the cached answer, else its start. The cached text must parse
                // as a Float, or toFloat throws.
                if (scaleValue != null) {
                    binding.slider.value = scaleValue.toFloat()
                } else {
                    binding.slider.value = binding.slider.valueFrom
                }
                // valueTo is taken from the question's scaleMax on each bind, while valueFrom
                // keeps the layout's value.
                binding.slider.valueTo = questionUI.info.scaleMax

                // The colour scheme depends on questionUI.answer, not on answerCache, which is
                // where the slider's value comes from.
                applySliderColors(binding.root.context, binding.slider, questionUI.answer != null)

                // The listener gets the row's binding, slider and question, so a touch is reported
                // for the question bound here.
                val onChangeListener = SliderChangeListener(adapter, binding, binding.slider, questionUI)
                // One listener a row: a row bound again answers for its new question only.
                binding.slider.clearOnSliderTouchListeners()
                binding.slider.addOnSliderTouchListener(onChangeListener)
                // The two end labels are text taken from the question's info, not the numeric
                // range of the slider.
                binding.startLabel.text = questionUI.info.scaleFrom
                binding.endLabel.text = questionUI.info.scaleTo

                // Set error view visibility
                binding.tvTextAnswerError.visibility = if (questionUI.isError) VISIBLE else GONE
            }

            is CheckboxViewHolder -> {
                val binding = holder.binding
                val adapter = holder.adapter
                val questionUI = getItem(position)

                // Expansion is kept in the view model by question id, so it survives recycling:
                // the first matching entry decides the state.
                val expandedSignature = adapter.viewModel.expandedStates.firstOrNull {
                    it.questionId == questionUI.id
                }

                // A question with no stored entry uses a default SignatureAnswer, and this bind
                // shows it according to that default's isExpanded.
                val expansionState = expandedSignature ?: SignatureAnswer()

                // The current adapter position is written into the state; getAdapterPosition
                // returns NO_POSITION (-1) when the holder is not bound to a position.
                expansionState.position = holder.getAdapterPosition()
                // A row bound again may have shown an expanded signature: it starts collapsed, with
                // the label's own text.
                binding.btnAddSignature.visibility = VISIBLE
                binding.tiAddSignature.visibility = GONE
                binding.addSignatureText.setText(R.string.forms_signature_approved_rdet)
                if (expansionState.isExpanded) {
                    binding.btnAddSignature.visibility = GONE
                    binding.tiAddSignature.visibility = VISIBLE
                    // The image comes from a fixed drawable resource and is placed over the
                    // label's first character.
                    val drawableAsImage = ImageSpan(binding.root.context, 2131231068)
                    // The label's current text is read back and then prefixed, so each bind in the
                    // expanded state prefixes the label's own text, set above, once.
                    val text = "  " + binding.addSignatureText.text
                    val spannableString = SpannableString(text)
                    val start = 0
                    val end = 1
                    // The span covers index 0 up to 1, so the first of the two leading spaces is
                    // replaced by the image and the second leaves a gap before the text.
                    spannableString.setSpan(
                        drawableAsImage, start, end,
                        0
                    )
                    binding.addSignatureText.text = spannableString
                }

                // Update error state UI
                if (questionUI.isError) {
                    binding.root.setBackgroundResource(2131230874)
                } else {
                    binding.root.setBackgroundResource(0)
                }

                // Set question title
                binding.questionTitle.text = buildQuestionTitle(adapter, binding.root.context, questionUI)
                binding.tvSignatureQuestion.text = questionUI.question
                if (questionUI.info.required) {
                    ViewUtils.markRequired(binding.tvSignatureQuestion)
                }

                // Set visibility of optional indicator based on whether signature is required
                binding.tvSignatureQuestionOptionalIndicator.visibility = if (questionUI.info.required) GONE else VISIBLE

                // Set visibility and text of description
                binding.tvSignatureQuestionDescription.visibility =
                    if (questionUI.question_descriptions.isNotEmpty()) VISIBLE else GONE
                binding.tvSignatureQuestionDescription.text = questionUI.question_descriptions

                // Add signature button click listener
                binding.btnAddSignature.setOnClickListener {
                    adapter.viewModel.expandQuestionById(questionUI.id)
                    adapter.notifyItemChanged(holder.getAdapterPosition())
                }

                // Set error view visibility
                binding.tvTextAnswerError.visibility = if (questionUI.isError) VISIBLE else GONE

                // The status field gets a font loaded from a fixed font resource on every bind.
                val typeface = ResourcesCompat.getFont(binding.root.context, 2131296258)
                binding.signatureStatus.typeface = typeface

                (binding.signatureStatus.tag as? AnswerTextWatcher)?.let { binding.signatureStatus.removeTextChangedListener(it) }
                // Here the new watcher is attached before the cached text is set below, so that
                // setText passes through this watcher.
                binding.signatureStatus.addTextChangedListener(
                    AnswerTextWatcher(
                        adapter,
                        questionUI,
                        2
                    ).also { binding.signatureStatus.tag = it }
                )
                val questionId = questionUI.id
                val scaleValue = viewModel.answerCache[questionId]?.text
                // The status text comes from answerCache by question id, like the other text rows.
                binding.signatureStatus.setText(scaleValue)

            }
        }
    }

    /**
     * Each type code from getItemViewType picks a holder class and a layout binding, and every
     * holder gets this adapter as well.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Codes 1 and 2 share one layout; the bind step tells them apart by checking for
            // LONG_ANSWER.
            1, 2 -> TextAnswerViewHolder(
                this,
                TextAnswerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            3 -> RadioViewHolder(
                this,
                RadioItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            4 -> HeaderViewHolder(
                this,
                MultipleChoiceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            5 -> TimeQuestionViewHolder(
                this,
                DateTimeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            6 -> TextQuestionViewHolder(
                this,
                EmailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            7 -> DropdownViewHolder(
                this,
                PhoneItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            8 -> SliderViewHolder(
                this,
                ScaleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            // Code 12 and any code not listed above both get the signature layout.
            12 -> CheckboxViewHolder(
                this,
                SignatureItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            else -> CheckboxViewHolder(
                this,
                SignatureItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    /**
     * Two fixed colour sets are used: the first when the question has an answer, the second when
     * it has none; all four slider tints are set in both cases, so a recycled slider keeps none of
     * its earlier colours.
     */
    internal fun applySliderColors(
        context: Context,
        slider: Slider,
        answerPresent: Boolean,
    ) {
        if (answerPresent) {
            slider.thumbStrokeColor = context.getColorStateList(2131100480)
            slider.trackActiveTintList = context.getColorStateList(2131100480)
            slider.trackInactiveTintList = context.getColorStateList(2131100496)
            slider.tickInactiveTintList = context.getColorStateList(2131100497)
        } else {
            slider.thumbStrokeColor = context.getColorStateList(2131099811)
            slider.trackActiveTintList = context.getColorStateList(2131099809)
            slider.trackInactiveTintList = context.getColorStateList(2131099809)
            slider.tickInactiveTintList = context.getColorStateList(2131099811)
        }
    }

    /**
     * Builds the row header as a resource prefix, a space, the question number, then "/" and the
     * total; with number 3 and total 12 the text ends in " 3/12".
     */
    private fun buildQuestionTitle(
        adapter: QuestionAdapter,
        context: Context,
        questionUI: ListItemHolder
    ): String {
        val stringBuilder = SpannableStringBuilder()
        stringBuilder.append(context.getString(2132018003))
        stringBuilder.append(" ")
        stringBuilder.append(questionUI.number)

        // The size span covers only the "/total" part, from the builder's length before that part
        // is appended to its length after.
        val sub = "/" + questionUI.total
        val headerSizeSpan = RelativeSizeSpan(.9f)
        val start = stringBuilder.length
        stringBuilder.append(sub)
        val end = stringBuilder.length
        stringBuilder.setSpan(headerSizeSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // The builder is returned through toString(), so callers receive a String.
        return stringBuilder.toString()
    }
}
