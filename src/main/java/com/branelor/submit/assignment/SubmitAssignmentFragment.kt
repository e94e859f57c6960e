package com.branelor.submit.assignment

import android.text.Editable
import android.text.TextWatcher
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkManager
import app.assignment.AssignmentViewModel
import app.assignment.SubmitAssignmentClickListener
import app.assignment.SubmitAssignmentFragmentArgs
import app.assignment.SubmitAssignmentLambda
import app.assignment.SubmitAssignmentSetup
import app.assignment.submitFlowCollector
import app.assignment.submitStateCollector
import app.attachments.list.AttachmentsAdapter
import app.ui.controls.NavigationViewModel
import assignment.SendQuestionListener
import assignmentbinding.SubmitAssignmentFragmentBinding
import com.branelor.app.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The student's work on an assignment (destination submit_assignment, argument assignmentId):
 * the assignment, the response and its files and links, turning it in; leaving with unsaved
 * changes asks first; the question card sends a message to the teacher. Its helpers in
 * app.assignment hold what the screen does ([SubmitAssignmentLambda] the observers by kind,
 * [SubmitAssignmentClickListener] the clicks by id, [app.assignment.AssignmentCallback] the
 * collected events).
 */
@AndroidEntryPoint
class SubmitAssignmentFragment : Hilt_SubmitAssignmentFragment<SubmitAssignmentFragmentBinding>() {

    val viewModel: AssignmentViewModel by viewModels()

    /** The draft's files and links. */
    lateinit var adapter: AttachmentsAdapter

    /** Runs the retry of a message to the teacher (AssignmentMessageThreadWorker). */
    val workManager: WorkManager by lazy { SubmitAssignmentSetup(this, 1)() as WorkManager }

    private val args: SubmitAssignmentFragmentArgs
        get() = SubmitAssignmentFragmentArgs.fromBundle(requireArguments())

    override fun getLayoutId(): Int = R.layout.submit_assignment_fragment

    override fun getViewModel(): NavigationViewModel = viewModel

    override fun bindViewModel() {
        binding.viewModel = viewModel
        viewModel.loadAssignment(args.assignmentId)
    }

    override fun initAdapter() {
        adapter = AttachmentsAdapter()
        adapter.onAttachmentClick = { attachment ->
            viewModel.selectedAttachmentIndex.value = viewModel.attachments.value.orEmpty().indexOf(attachment)
        }
    }

    override fun setupViews() {
        binding.attachmentsView.adapter = adapter
        // Leaving (the toolbar's up and back) asks first while the draft has unsaved changes.
        val leave = SubmitAssignmentLambda(this, 11)
        binding.toolbar.setNavigationOnClickListener { leave(viewModel.hasChanges.value == true) }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                leave(viewModel.hasChanges.value == true)
            }
        })
        // The typed response is the draft's.
        binding.etMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (viewModel.mutableDraftMessage.value.orEmpty() == s.toString()) return
                viewModel.mutableDraftMessage.value = s.toString()
                viewModel.updateHasChanges()
            }
        })
        binding.teacherInfo.setOnSendMessageClickListener(SendQuestionListener(this, 0))

        viewModel.statusCode.observe(viewLifecycleOwner) { SubmitAssignmentLambda(this, 0)(it) }
        viewModel.isProcessing.observe(viewLifecycleOwner) { SubmitAssignmentLambda(this, 1)(it) }
        viewModel.attachments.observe(viewLifecycleOwner) { SubmitAssignmentLambda(this, 2)(it) }
        viewModel.submitState.observe(viewLifecycleOwner) { SubmitAssignmentLambda(this, 5)(it) }
        viewModel.mutableErrorMessage.observe(viewLifecycleOwner) { SubmitAssignmentLambda(this, 8)(it) }
        viewModel.selectedAttachmentIndex.observe(viewLifecycleOwner) { SubmitAssignmentLambda(this, 9)(it) }
        viewModel.isProcessing.observe(viewLifecycleOwner) { SubmitAssignmentLambda(this, 10)(it == true) }
        viewModel.title.observe(viewLifecycleOwner) { SubmitAssignmentLambda(this, 12)(it) }
        viewModel.assignment.observe(viewLifecycleOwner) { SubmitAssignmentLambda(this, 13)(it) }
        // The teacher's thread could not be had, or a message to the teacher could not be sent.
        viewModel.dialogEvent.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() == true) {
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(R.string.message_teacher_failed_h36sub)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch { submitFlowCollector(this@SubmitAssignmentFragment) }
        viewLifecycleOwner.lifecycleScope.launch { submitStateCollector(this@SubmitAssignmentFragment) }
    }

    override fun initListeners() {
        binding.attachmentsButton.setOnClickListener(SubmitAssignmentClickListener(this, 0))
        binding.attachmentsList.setOnClickListener(SubmitAssignmentClickListener(this, 1))
        binding.bCreate.setOnClickListener(SubmitAssignmentClickListener(this, 4))
        binding.bAddAttachment.setOnClickListener(SubmitAssignmentClickListener(this, 6))
        // Cancel drops the draft and leaves.
        binding.bCancel.setOnClickListener { SubmitAssignmentSetup(this, 0)() }
    }
}
