package com.branelor.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import assignment.SendQuestionListener
import com.branelor.submit.assignment.SubmitAssignmentFragment
import com.branelor.submit.assignment.ViewAssignmentFragment
import com.google.android.material.card.MaterialCardView
import app.ui.controls.HaveQuestionClickListener
import controls.SendMessageClickListener
import databinding.HaveQuestionViewBinding
import app.attachments.coroutines.MultiTextWatcher

/**
 * The send button passes the typed text to the view model of the fragment behind the registered
 * listener.
 */
class HaveQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialCardView(context, attrs, R.attr.haveQuestionStyle) {
    private val binding: HaveQuestionViewBinding
    /**
     * Must be set before send is clicked; onSendClick reads it, and an unset lateinit throws.
     */
    private lateinit var onSendMessageOnClickListener: SendMessageClickListener

    /**
     * Starts collapsed; toggleExpanded keeps this flag and the binding's expanded value in step.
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

        // Applies the initial values now, so the first layout is already collapsed with zero
        // length.
        binding.executePendingBindings()
        binding.expandButton.setOnClickListener(HaveQuestionClickListener(this, 0))
        binding.headerView.setOnClickListener(HaveQuestionClickListener(this, 1))
        binding.sendButton.setOnClickListener(HaveQuestionClickListener(this, 2))
        binding.etQuestionText.addTextChangedListener(MultiTextWatcher(5, this))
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

    fun setOnSendMessageClickListener(onSendMessageClickListener: SendMessageClickListener) {
        onSendMessageOnClickListener = onSendMessageClickListener
    }

    fun setTeacherHint(teacherFullName: String) {
        // An empty name falls back to the generic hint rather than a hint with a blank name.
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
            // The cast requires a SendQuestionListener; kind 0 means SubmitAssignmentFragment, any
            // other kind ViewAssignmentFragment.
            val clickListener = haveQuestionView.onSendMessageOnClickListener as SendQuestionListener
            when (clickListener.kind) {
                0 -> (clickListener.fragment as SubmitAssignmentFragment).submissionViewModel.sendQuestion(questionText)
                else -> (clickListener.fragment as ViewAssignmentFragment).submissionViewModel.sendQuestion(questionText)
            }
            // Cleared only after the text was read and sent; the toggle then collapses the card
            // when it was open.
            haveQuestionView.binding.etQuestionText.text?.clear()
            haveQuestionView.toggleExpanded()
        }
    }

}
