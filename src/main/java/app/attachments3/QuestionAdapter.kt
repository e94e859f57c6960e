/*
 * Drives a RecyclerView of form questions. Each ItemWithKey model is mapped by its class to a view
 * type, onCreateViewHolder inflates the matching binding and holder, and bindQuestion casts the
 * item back and binds it with the brand colour. The view type codes in getItemViewType and
 * onCreateViewHolder must stay in step, or a holder receives an item of the wrong class and the
 * cast in bindQuestion fails. Whenever the list is non-empty, one footer row follows the last
 * question. Payloads change one part of a row without a full rebind. setColor needs to run before
 * rows bind, since brandColor and scaleLabel are read only at bind time.
 */
package app.attachments3

import app.notes.BaseListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder as BaseViewHolder
import util.CollectionUtils
import app.forms.coroutines.EditorActionListener
import app.forms.coroutines.TouchListener
import app.sytalix.viewholders.QuestionTextWatcher
import android.graphics.Color
import android.text.InputFilter
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.diff.MultiTypeItemCallback
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.survey.model.FormV2ViewModel
import app.survey.model.IndexSelection
import app.survey.model.ItemPosition
import app.sytalix.viewholders.AcceptedAnswerViewHolder
import app.sytalix.viewholders.ActionClickListener
import app.sytalix.viewholders.BasicViewHolder
import app.sytalix.viewholders.ChoiceListViewHolder
import app.sytalix.viewholders.DateQuestionViewHolder
import app.sytalix.viewholders.DateTimeQuestionViewHolder
import app.sytalix.viewholders.QuestionViewHolder as EditFormViewHolder
import app.sytalix.viewholders.ItemBindingHolderB
import app.sytalix.viewholders.NestedListViewHolder
import app.sytalix.viewholders.SectionHolder
import app.sytalix.viewholders.SingleOptionHolder
import app.sytalix.viewholders.SingleSelectionHolder
import app.sytalix.viewholders.SliderViewHolder
import app.sytalix.viewholders.SummaryViewHolder
import app.sytalix.viewholders.TextAnswerViewHolder
import app.sytalix.viewholders.TextQuestionViewHolder
import util.CollectionUtils as ValueChecks
import app.ui.binding3.TextFieldBaseBinding as DateQuestionBinding
import app.ui.binding3.DualTextFieldBaseBinding as DateTimeQuestionBinding
import app.ui.binding3.ButtonFormBindingBase as ESignatureQuestionBinding
import app.ui.binding3.CounterInputBindingBase as EmailQuestionBinding
import app.ui.binding3.ListBindingBase as FileUploadQuestionBinding
import app.ui.binding3.TextButtonBaseBinding as FormFooterBinding
import app.ui.binding3.DropdownBindingBase as MultipleOptionQuestionBinding
import app.ui.binding3.ListPanelBindingBase as MultipleSelectionQuestionBinding
import app.ui.binding3.SearchBindingBase as PhoneNumberQuestionBinding
import app.ui.binding3.SliderFieldBinding as ScaleQuestionBinding
import app.ui.binding3.ExpandableTextBinding as SectionElementBinding
import app.ui.binding3.ChooserFormBinding as SingleOptionQuestionBinding
import app.ui.binding3.RadioFormBinding as SingleSelectionQuestionBinding
import app.ui.binding3.InputFormBinding as TextQuestionBinding
import app.ui.binding3.InputFormBindingImpl as TextQuestionBindingImpl
import app.ui.binding3.EditFormBinding as TimeQuestionBinding
import forms.ItemWithKey
import q8.AttachmentsPayload
import app.attachments3.AttachmentAdapter as AttachmentsAdapter
import androidx.appcompat.content.res.AppCompatResources
import forms.ButtonFormModel
import forms.ChooserFormState
import forms.CounterInputModel
import forms.DropdownModel
import forms.EditFormState
import forms.ExpandableTextState
import forms.InputFormState
import forms.ListModel
import forms.ListPanelModel
import forms.RadioFormState
import forms.SearchModel
import forms.TextInputItem

class QuestionAdapter(val viewModel: FormV2ViewModel) :
    BaseListAdapter<ItemWithKey, BaseViewHolder>(DIFF_CALLBACK) {

    /**
     * Colour string given to Color.parseColor at bind time. While it is empty, each colouring step
     * in this adapter is skipped by its hasText check, and rows keep their layout colours.
     */
    var brandColor: String = ""
    /**
     * Handed only to the slider holder, as its third bind argument.
     */
    var scaleLabel: String = ""

    /** The brand's colour for the rows, and its light form (a fifth of its opacity) for the scale's inactive track. */
    fun setColor(color: String) {
        brandColor = color
        // A seven-character "#RRGGBB" value gets 33 put in after the hash as its alpha, so
        // "#FF8800" becomes "#33FF8800". A value of any other length, such as "#AARRGGBB", is kept
        // unchanged.
        scaleLabel = if (color.length == 7) "#33" + color.substring(1) else color
    }

    companion object {
        /**
         * Shared item callback that the base list adapter uses to compare old and new ItemWithKey
         * lists.
         */
        val DIFF_CALLBACK = MultiTypeItemCallback<ItemWithKey>(26)
    }

    // One extra row for the form footer when there are questions
    override fun getItemCount(): Int {
        // This extra count is what makes position itemCount - 1 the footer in getItemViewType.
        return if (ValueChecks.isPositive(super.getItemCount())) super.getItemCount() + 1 else super.getItemCount()
    }

    override fun getItemViewType(position: Int): Int {
        // The footer position is checked first because there is no item at that index for getItem
        // to return.
        if (position == itemCount - 1) {
            return 6
        }
        val question = getItem(position)
        // Other rows map by model class. A model of any unlisted class throws
        // IllegalStateException, so each new question model needs a case here and a holder in
        // onCreateViewHolder.
        return when (question) {
            is InputFormState -> 0
            is ExpandableTextState -> -1
            is RadioFormState -> 3
            is ChooserFormState -> 1
            is ListPanelModel -> 4
            is DropdownModel -> 2
            is TextInputItem -> 5
            is SearchModel -> 7
            is CounterInputModel -> 8
            is ButtonFormModel -> 12
            is ListModel -> 13
            is EditFormState -> {
                // Date and time questions share EditFormState and are split on its type string:
                // "date" gives 10, "time" gives 11, and any other value gives 9.
                when (question.type) {
                    "date" -> 10
                    "time" -> 11
                    else -> 9
                }
            }
            else -> throw IllegalStateException()
        }
    }

    /**
     * Full bind without payloads: the holder is cast and all its views are set from the item.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder as BaseViewHolder
        bindQuestion(holder, position)
    }

    /**
     * With no payloads this does a full bind. Otherwise only the first payload is checked for a
     * Boolean or an AttachmentsPayload, and only the last for an IndexSelection. Each is applied
     * just when the holder has the matching class, and a payload of any other kind leaves the row
     * as it is.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: List<Any>) {
        val itemViewHolder = holder as BaseViewHolder
        if (payloads.isEmpty()) {
            bindQuestion(itemViewHolder, position)
        } else {
            // A Boolean payload only shows or hides a single-option row's option group, leaving
            // the rest of the row as it was bound.
            if (CollectionUtils.firstOrNull(payloads) is Boolean && itemViewHolder is SingleOptionHolder) {
                val isRadioGroupVisible = CollectionUtils.firstOrNull(payloads) as Boolean
                val radioGroup = itemViewHolder.binding.optionGroup
                radioGroup.visibility = if (isRadioGroupVisible) View.VISIBLE else View.GONE
            }
            if (CollectionUtils.firstOrNull(payloads) is AttachmentsPayload && itemViewHolder is SummaryViewHolder) {
                val payload = CollectionUtils.firstOrNull(payloads) as AttachmentsPayload
                val attachments = payload.attachments
                val binding = itemViewHolder.binding
                val attachmentsList = binding.listView
                // A new attachments adapter is built for every payload, given the holder's current
                // layoutPosition, and set on the list in place of the old one.
                val attachmentsAdapter = AttachmentsAdapter(itemViewHolder.viewModel, itemViewHolder.layoutPosition)
                attachmentsAdapter.submitList(attachments)
                attachmentsList.adapter = attachmentsAdapter
                // The binding's attachments list is cleared and refilled rather than replaced, so
                // anything holding that list sees the new contents. If the binding has no view
                // model, this step is skipped.
                val files = binding.mViewModel?.attachments
                files?.clear()
                files?.addAll(attachments)
                // The question's answer changed: the screen counts the answers again.
                viewModel.onAnswerChanged()
                // The button stays enabled only while the count is below maxAttachments. With a
                // maximum of 5, four files leave it enabled and five disable it.
                if (payload.attachments.size < viewModel.maxAttachments) {
                    binding.actionButton.isEnabled = true
                } else {
                    binding.actionButton.isEnabled = false
                }
                val errorMessage = payload.errorMessage
                val hasError = ValueChecks.hasText(errorMessage)
                val uploadContainer = binding.containerLayout
                val errorLayout = binding.headerDivider
                // An error message shows the error section with its text and sets the container's
                // background from a drawable resource. Without a message, both are cleared, so an
                // error from an earlier payload does not stay on the row.
                if (hasError) {
                    errorLayout.visibility = View.VISIBLE
                    uploadContainer.background = AppCompatResources.getDrawable(binding.root.context, 2131231434)
                    errorLayout.findViewById<TextView>(2131363301)?.text = errorMessage
                } else {
                    errorLayout.visibility = View.GONE
                    uploadContainer.background = null
                }
            }
            // This check reads the last payload rather than the first, so an IndexSelection queued
            // after other payloads still triggers showEmptyError with the brand colour.
            if (CollectionUtils.lastOrNull(payloads) is IndexSelection && itemViewHolder is TextQuestionViewHolder) {
                itemViewHolder.showEmptyError(brandColor)
            }
        }
    }

    /**
     * Only casts the holder before handing it to the base adapter.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder as BaseViewHolder)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder as BaseViewHolder)
    }

    /**
     * Each view type inflates its own binding with attachToParent false, leaving the attach to the
     * RecyclerView, and every holder gets the shared view model.
     */
    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): BaseViewHolder {
        return when (viewType) {
            -1 -> SectionHolder(
                SectionElementBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                viewModel
            )
            0 -> {
                ItemBindingHolderB(
                    TextQuestionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    viewModel
                )
            }
            1 -> SingleOptionHolder(
                SingleOptionQuestionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                viewModel
            )
            2 -> ChoiceListViewHolder(
                MultipleOptionQuestionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                viewModel
            )
            3 -> SingleSelectionHolder(
                SingleSelectionQuestionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                viewModel
            )
            4 -> NestedListViewHolder(
                MultipleSelectionQuestionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                viewModel
            )
            5 -> SliderViewHolder(
                ScaleQuestionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                viewModel
            )
            6 -> BasicViewHolder(
                FormFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                viewModel
            )
            7 -> TextAnswerViewHolder(
                PhoneNumberQuestionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                viewModel
            )
            8 -> TextQuestionViewHolder(
                EmailQuestionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                viewModel
            )
            9 -> DateTimeQuestionViewHolder(
                DateTimeQuestionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                viewModel
            )
            10 -> DateQuestionViewHolder(
                DateQuestionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                viewModel
            )
            11 -> {
                EditFormViewHolder(
                    TimeQuestionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    viewModel
                )
            }
            12 -> {
                AcceptedAnswerViewHolder(
                    ESignatureQuestionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    viewModel
                )
            }
            13 -> SummaryViewHolder(
                FileUploadQuestionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                viewModel
            )
            else -> {
                // An unknown view type falls back to the same holder as type 3.
                SingleSelectionHolder(
                    SingleSelectionQuestionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    viewModel
                )
            }
        }
    }

    /**
     * Dispatches on the holder's class. Each branch casts getItem(position) to the model class
     * that getItemViewType paired with that holder. The footer branch reads no item, and a holder
     * of any unlisted class is left unbound.
     */
    fun bindQuestion(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is BasicViewHolder -> {
                val color = brandColor
                val binding = holder.binding
                // The button and the title share one listener class, told apart by 0 for the
                // button and 1 for the title. Both listeners are set again on each bind.
                binding.actionButton.setOnClickListener(ActionClickListener(holder, 0))
                binding.titleText.setOnClickListener(ActionClickListener(holder, 1))
                if (ValueChecks.hasText(color)) {
                    binding.titleText.setTextColor(Color.parseColor(color))
                    binding.actionButton.setBackgroundColor(Color.parseColor(color))
                }
            }
            is ItemBindingHolderB -> {
                // Text input rows are bound here directly rather than through a bind method on the
                // holder.
                val state = getItem(position) as InputFormState
                val optionColor = brandColor
                val requiredViewHolder = holder
                // The binding is cast to its generated implementation to reach inputState and the
                // pending flags.
                val bindingRoot = requiredViewHolder.binding as TextQuestionBindingImpl
                bindingRoot.inputState = state
                // Setting the flag under the binding's lock keeps this read-modify-write from
                // overlapping other code that locks the same binding.
                synchronized(bindingRoot) {
                    bindingRoot.pendingFlags = bindingRoot.pendingFlags or 1L
                }
                bindingRoot.notifyPropertyChanged(14)
                // Pending bindings run at once, so the views reflect the new state before the
                // steps below read or override them.
                bindingRoot.executePendingBindings()
                // The total counts every item in the view model's questionsFlow except
                // ExpandableTextState items: seven items, two of them sections, give 5. It reads
                // questionsFlow, not this adapter's list.
                val counter = requiredViewHolder.viewModel.questionsFlow.value
                    .count { it !is ExpandableTextState }
                bindingRoot.helperText.text = String.format(
                    requiredViewHolder.itemView.context.getString(2132018005),
                    state.position,
                    counter
                )
                // The section indicator shows only when the section is not hidden and its index
                // passes isPositive.
                bindingRoot.sectionIndicatorView.visibility =
                    if (!state.sectionHidden && ValueChecks.isPositive(state.sectionIndex)) View.VISIBLE else View.GONE
                if (ValueChecks.hasText(optionColor)) {
                    bindingRoot.helperText.setTextColor(Color.parseColor(optionColor))
                    bindingRoot.inputLayout.setBoxStrokeColor(Color.parseColor(optionColor))
                }
                // The watcher from the previous bind is removed before the new one is added, so a
                // recycled row holds only the watcher for its current question.
                (bindingRoot.inputField.tag as? QuestionTextWatcher)?.let {
                    bindingRoot.inputField.removeTextChangedListener(it)
                }
                // The watcher is given the holder and this state, so typed text is tied to the
                // question currently bound to the row.
                val textWatcher = QuestionTextWatcher(
                    3,
                    requiredViewHolder,
                    state
                )
                bindingRoot.inputField.tag = textWatcher
                bindingRoot.inputField.addTextChangedListener(textWatcher)
                bindingRoot.inputField.setOnTouchListener(TouchListener(4))
                // A scrolling movement method lets long text scroll inside the field.
                bindingRoot.inputField.movementMethod = ScrollingMovementMethod()
                bindingRoot.inputField.setOnEditorActionListener(
                    EditorActionListener(
                        3,
                        requiredViewHolder
                    )
                )
                // A length filter is set only for a positive max length; otherwise any length
                // filter left from an earlier bind is removed.
                if (ValueChecks.isPositive(state.limit)) {
                    val maxLength = InputFilter.LengthFilter(state.limit)
                    // This array replaces every filter on the field, so any other input filter is
                    // dropped. A limit of 200 caps the text at 200 characters.
                    bindingRoot.inputField.filters = arrayOf<InputFilter>(maxLength)
                } else {
                    // Without a positive limit, only length filters are removed, and all other
                    // filters are kept.
                    bindingRoot.inputField.filters = bindingRoot.inputField.filters
                        .filterNot { it is InputFilter.LengthFilter }.toTypedArray()
                }
                // The invalid-question list comes from elementsLive. When it is null, the error
                // divider and background stay as the last bind left them.
                val invalidQuestions = requiredViewHolder.viewModel.elementsLive.value
                if (invalidQuestions != null) {
                    // Membership is tested with an ItemPosition built from this state and the
                    // holder's adapterPosition.
                    if (invalidQuestions.contains(
                            ItemPosition(
                                state,
                                requiredViewHolder.adapterPosition
                            )
                        )
                    ) {
                        if (ValueChecks.hasText(optionColor)) {
                            bindingRoot.helperText.setTextColor(Color.parseColor(optionColor))
                            bindingRoot.inputLayout.setBoxStrokeColor(Color.parseColor(optionColor))
                        }
                        // An invalid question shows the error divider and background. A valid one
                        // clears both, which also resets a recycled row.
                        bindingRoot.firstDivider.visibility = View.VISIBLE
                        bindingRoot.containerLayout.background = AppCompatResources.getDrawable(
                            bindingRoot.root.context,
                            2131231434
                        )
                    } else {
                        bindingRoot.firstDivider.visibility = View.GONE
                        bindingRoot.containerLayout.background = null
                    }
                }
            }
            is SectionHolder -> {
                val section = getItem(position)
                holder.bind(section as ExpandableTextState)
            }
            is TextAnswerViewHolder -> {
                // This and the following holders bind themselves from the cast item and
                // brandColor.
                val item = getItem(position) as SearchModel
                holder.bind(item, brandColor)
            }
            is TextQuestionViewHolder -> {
                val item = getItem(position) as CounterInputModel
                holder.bind(item, brandColor)
            }
            is DateTimeQuestionViewHolder -> {
                val item = getItem(position) as EditFormState
                holder.bind(item, brandColor)
            }
            is EditFormViewHolder -> {
                val item = getItem(position) as EditFormState
                holder.bind(item, brandColor)
            }
            is DateQuestionViewHolder -> {
                val item = getItem(position) as EditFormState
                holder.bind(item, brandColor)
            }
            is SingleSelectionHolder -> {
                val item = getItem(position) as RadioFormState
                holder.bind(item, brandColor)
            }
            is SingleOptionHolder -> {
                val item = getItem(position) as ChooserFormState
                holder.bind(item, brandColor)
            }
            is NestedListViewHolder -> {
                val item = getItem(position) as ListPanelModel
                holder.bind(item, brandColor)
            }
            is ChoiceListViewHolder -> {
                val item = getItem(position) as DropdownModel
                holder.bind(item, brandColor)
            }
            is SliderViewHolder -> {
                // Only the slider also receives scaleLabel, the light brand colour set by
                // setColor.
                val question = getItem(position) as TextInputItem
                holder.bind(question, brandColor, scaleLabel)
            }
            is AcceptedAnswerViewHolder -> {
                val item = getItem(position) as ButtonFormModel
                holder.bind(item, brandColor)
            }
            is SummaryViewHolder -> {
                val item = getItem(position) as ListModel
                holder.bind(item, brandColor)
            }
        }
    }
}
