package com.branelor.chat.ui

import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.binding.FormBinding
import app.chat.messages.ReportMessageFormViewModel
import app.chat.messages.ReportMessageFragmentArgs
import app.chat.messages.ReportMessageObserver
import app.chat.messages.ReportOptionClickListener
import app.chat.messages.ReportReasonListener
import app.chat.messages.ReportReasonType
import app.ui.controls.NavigationViewModel
import com.branelor.chat.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Reporting a chat message (ReportMessageAction from the thread's message options): the user picks a
 * reason, may type a text and submits; once the service accepts the report the screen goes back to the
 * thread (ReportMessageToThreadAction), else it shows an error.
 */
@AndroidEntryPoint
class ReportMessageFragment : Hilt_ReportMessageFragment<FormBinding>() {

    /** The message reported and the reason chosen (none until the user picks one). */
    data class ReportData(val messageId: String, val reasonType: ReportReasonType?)

    val viewModel by viewModels<ReportMessageFormViewModel>()

    val args by navArgs<ReportMessageFragmentArgs>()

    lateinit var reportData: ReportData

    override fun getLayoutId(): Int = R.layout.report_message_h33report

    override fun setupViews() {
        reportData = ReportData(args.item.id, null)
        viewModel.isFlagged.value = args.item.isFlagged
        binding.typeGroup.setOnCheckedChangeListener(ReportReasonListener(this))
        // MultiTextWatcher's case 4, in its words.
        binding.titleInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    updateCharacterCount(s.length)
                }
            }
            override fun afterTextChanged(s: Editable?) = Unit
        })
        updateCharacterCount(0)
        binding.submitButton.setOnClickListener(ReportOptionClickListener(this, 0))
        binding.toolbar.setNavigationOnClickListener(ReportOptionClickListener(this, 1))
        viewModel.isFlagged.observe(viewLifecycleOwner, ReportMessageObserver(this, 0)::invoke)
        viewModel.viewEvent.observe(viewLifecycleOwner, ReportMessageObserver(this, 1)::invoke)
        viewModel.canSubmit.observe(viewLifecycleOwner, ReportMessageObserver(this, 2)::invoke)
    }

    fun selectReasonType(reasonType: ReportReasonType) {
        reportData = reportData.copy(reasonType = reasonType)
        viewModel.selectReasonType(reasonType)
    }

    /** Shows how many characters the report's text holds. */
    fun updateCharacterCount(count: Int) {
        binding.helperText.text = resources.getQuantityString(R.plurals.report_message_characters, count, count)
    }

    override fun getViewModel(): NavigationViewModel = viewModel
}
