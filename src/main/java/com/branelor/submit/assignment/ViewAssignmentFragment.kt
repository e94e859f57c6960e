package com.branelor.submit.assignment

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import databinding.FragmentViewAssignmentBinding
import app.assignment.AssignmentClickListener
import app.assignment.AssignmentEventsCollector
import app.assignment.AssignmentViewModel
import viewassignment.SendMessageClickListener
import app.assignment.ViewAssignmentCollector
import app.assignment.ViewAssignmentFragmentArgs
import app.assignment.ViewAssignmentLambda
import app.assignment.ViewAssignmentObserver
import app.ui.controls.NavigationViewModel

class ViewAssignmentFragment :
    Hilt_ViewAssignmentFragment<FragmentViewAssignmentBinding>() {

    /**
     * Scoped to the parent fragment, so sibling fragments under the same parent share this view
     * model and its state.
     */
    val submissionViewModel: AssignmentViewModel by viewModels({ requireParentFragment() })

    private val lazyContent by lazy(ViewAssignmentLambda(this, 1))

    override fun getLayoutId() = R.layout.fragment_view_assignment

    private val navArgs by navArgs<ViewAssignmentFragmentArgs>()

    override fun setupViews() {
        binding.participantSelector.setOnClickListener(AssignmentClickListener(this, 0))
        binding.attachmentsList.setOnClickListener(AssignmentClickListener(this, 1))
        submissionViewModel.title.observe(viewLifecycleOwner, ViewAssignmentObserver(this, 5))
        binding.tvSendViewMessage.setOnClickListener(AssignmentClickListener(this, 2))
        submissionViewModel.originFragment.observe(viewLifecycleOwner, ViewAssignmentObserver(this, 6))
        binding.tbViewAssignment.setNavigationOnClickListener(AssignmentClickListener(this, 3))
        submissionViewModel.assignment.observe(viewLifecycleOwner, ViewAssignmentObserver(this, 7))
        binding.sendMessageView.setOnSendMessageClickListener(SendMessageClickListener(this, 1))
        submissionViewModel.statusCode.observe(viewLifecycleOwner, ViewAssignmentObserver(this, 8))
        // These collectors run only while the fragment is at least started and suspend when it
        // stops.
        lifecycleScope.launchWhenStarted(AssignmentEventsCollector(this))
        submissionViewModel.isProcessing.observe(viewLifecycleOwner, ViewAssignmentObserver(this, 0))
        lifecycleScope.launchWhenStarted(ViewAssignmentCollector(this))
        submissionViewModel.dialogEvent.observe(viewLifecycleOwner, ViewAssignmentObserver(this, 2))
        submissionViewModel.selectedPosition.observe(viewLifecycleOwner, ViewAssignmentObserver(this, 3))
        submissionViewModel.isLoading.observe(viewLifecycleOwner, ViewAssignmentObserver(this, 4))
        // Tied to this fragment's lifecycle and always enabled, so back presses go to the view
        // model's navigation instead of popping the stack directly.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                submissionViewModel.navigateBack()
            }
        })
    }

    override fun bindViewModel() {
        // Loads from the navigation argument on every bind, so recreating the view requests the
        // assignment again.
        submissionViewModel.loadAssignment(navArgs.assignmentId)
        // The binding observes LiveData through this lifecycle owner; without it bound expressions
        // would not update.
        binding.lifecycleOwner = this
        binding.viewModel = submissionViewModel
    }

    override fun getViewModel(): NavigationViewModel? =
        submissionViewModel

    /**
     * Collapses both attachment views and resets the participant selector together so they do not
     * show stale expanded state.
     */
    fun resetAttachmentLists() {
        binding.etlAttachments.collapse()
        binding.attachmentsList.collapse()
        binding.participantSelector.resetParticipantSelector()
    }
}
