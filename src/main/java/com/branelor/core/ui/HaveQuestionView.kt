/*
 * A collapsible card where the user types a question and sends it. The init block inflates the
 * layout into the card, starts it collapsed with a zero count, and gives the expand arrow, header
 * and send button click listeners, plus a text watcher that updates the shown length.
 * toggleExpanded keeps the private expanded flag and the binding's expanded variable in step and
 * swaps the arrow icon and its description. The static onSendClick reads the text and passes it to
 * a view model chosen through the listener set with setOnSendMessageClickListener, then clears the
 * field and toggles the card.
 */
package com.branelor.core.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.assignment.AssignmentViewModel
import assignment.SendQuestionListener
import com.branelor.submit.assignment.SubmitAssignmentFragment
import com.google.android.material.card.MaterialCardView
import app.ui.controls.HaveQuestionClickListener
import controls.SendMessageClickListener
import databinding.HaveQuestionViewBinding
import numberutils.orZero

class HaveQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialCardView(context, attrs, R.attr.haveQuestionStyle) {
    /**
     * Inflated in init with the card as its attached parent, so the layout's views become the
     * card's own children.
     */
    private val binding: HaveQuestionViewBinding

    /** The card's views (its send button is re-enabled once a message went out). */
    val viewBinding: HaveQuestionViewBinding
        get() = binding
    private lateinit var onSendMessageOnClickListener: SendMessageClickListener

    /**
     * Mirrors the binding's expanded variable. After init only toggleExpanded changes it, and it
     * flips both together.
     */
    private var expanded: Boolean = false
    private fun getQuestionText() = binding.etQuestionText.text.toString()

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.have_question_view,
            this,
            true
        )
        binding.setExpanded(expanded)
        binding.setQuestionLength(0)

        // Applies the collapsed state and zero count at once rather than at the next frame, so the
        // views show them before any listener is attached.
        binding.executePendingBindings()
        binding.expandButton.setOnClickListener(HaveQuestionClickListener(this, 0))
        binding.headerView.setOnClickListener(HaveQuestionClickListener(this, 1))
        binding.btnSend.setOnClickListener(HaveQuestionClickListener(this, 2))
        // Copied from app/attachments/coroutines/MultiTextWatcher.kt (an R8-merged watcher), case 5.
        binding.etQuestionText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val length = s?.length
                val currentLength = length.orZero()
                binding.setQuestionLength(currentLength)

                // A count from 0 to 500 keeps the counter black; for example, typing a 501st
                // character switches it to the other color, and deleting one switches it back.
                if (currentLength in 0..500) {
                    binding.tvTextLength.setTextColor(resources.getColor(
                        android.R.color.black, null))
                } else {
                    binding.tvTextLength.setTextColor(resources.getColor(2131100481, null))

                }
            }
        })
    }

    fun toggleExpanded() {
        if (expanded) {
            binding.setExpanded(false)
            expanded = false
            binding.expandButton.setBackgroundResource(R.drawable.ic_arrow_down)
            binding.expandButton.contentDescription = context.getString(R.string.Ask_a_question)
        } else {
            binding.setExpanded(true)
            expanded = true
            binding.expandButton.setBackgroundResource(R.drawable.ic_arrow_up)
            binding.expandButton.contentDescription = context.getString(R.string.ask_a_question_legend)
        }
    }

    /**
     * Must be called before onSendClick, because that method reads this lateinit field and throws
     * if it was never set.
     */
    fun setOnSendMessageClickListener(onSendMessageClickListener: SendMessageClickListener) {
        onSendMessageOnClickListener = onSendMessageClickListener
    }

    /**
     * An empty name falls back to the generic hint, and a non-empty name is placed into the
     * teacher hint's format string.
     */
    fun setTeacherHint(teacherFullName: String) {
        if (teacherFullName.isNotEmpty()) {
            binding.etQuestionText.hint = resources.getString(R.string.ask_a_question_teacher_hint, teacherFullName)
        } else {
            binding.etQuestionText.hint = resources.getString(R.string.ask_a_question)
        }
    }

    companion object {
        @JvmStatic
        fun onSendClick(haveQuestionView: HaveQuestionView) {
            val questionText = haveQuestionView.getQuestionText()
            // The listener that was set must be a SendQuestionListener; any other
            // SendMessageClickListener fails this cast.
            val clickListener = haveQuestionView.onSendMessageOnClickListener as SendQuestionListener
            // Kind 0 sends through the SubmitAssignmentFragment's own view model. Any other kind
            // looks up the AssignmentViewModel scoped to the fragment's parent, so that fragment
            // must have a parent.
            when (clickListener.kind) {
                0 -> (clickListener.fragment as SubmitAssignmentFragment).viewModel.sendMessage(questionText)
                // The view screen's view model, held by its parent fragment (ViewAssignmentFragment's
                // submissionViewModel).
                else -> ViewModelProvider(clickListener.fragment.requireParentFragment())[AssignmentViewModel::class.java]
                    .sendMessage(questionText)
            }
            // Clearing the field fires the text watcher, which resets the shown length to 0 and
            // the counter color to black.
            haveQuestionView.binding.etQuestionText.text?.clear()
            // This toggles rather than collapses: a send from an open card closes it, but a send
            // from a closed card would open it.
            haveQuestionView.toggleExpanded()
        }
    }

}
