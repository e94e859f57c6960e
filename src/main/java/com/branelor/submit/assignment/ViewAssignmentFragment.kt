package com.branelor.submit.assignment

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import assignmentbinding.ViewAssignmentFragmentBinding as FragmentViewAssignmentBinding
import app.assignment.AssignmentClickListener
import app.assignment.AssignmentEventsCollector
import app.assignment.AssignmentViewModel
import assignment.SendQuestionListener
import app.assignment.ViewAssignmentCollector
import app.assignment.ViewAssignmentFragmentArgs
import app.assignment.ViewAssignmentLambda
import app.assignment.ViewAssignmentObserver
import app.ui.controls.NavigationViewModel
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.app.R

@AndroidEntryPoint
class ViewAssignmentFragment :
    Hilt_ViewAssignmentFragment<FragmentViewAssignmentBinding>() {

    /**
     * Scoped to the parent fragment, so sibling fragments under the same parent share this view
     * model and its state.
     * The parent (the nav host) makes no Hilt view models: this screen's factory makes it.
     */
    val submissionViewModel: AssignmentViewModel by viewModels({ requireParentFragment() }) { defaultViewModelProviderFactory }

    val lazyDelegate = lazy(ViewAssignmentLambda(this, 1))

    override fun getLayoutId() = R.layout.view_assignment_fragment

    private val navArgs by navArgs<ViewAssignmentFragmentArgs>()

    override fun setupViews() {
        binding.participantSelector.setOnClickListener(AssignmentClickListener(this, 0))
        binding.attachmentsList.setOnClickListener(AssignmentClickListener(this, 1))
        submissionViewModel.title.observe(viewLifecycleOwner, ViewAssignmentObserver(this, 5))
        binding.tvSendViewMessage.setOnClickListener(AssignmentClickListener(this, 2))
        submissionViewModel.mutableErrorMessage.observe(viewLifecycleOwner, ViewAssignmentObserver(this, 6))
        binding.tbViewAssignment.setNavigationOnClickListener(AssignmentClickListener(this, 3))
        submissionViewModel.assignment.observe(viewLifecycleOwner, ViewAssignmentObserver(this, 7))
        binding.sendMessageView.setOnSendMessageClickListener(SendQuestionListener(this, 1))
        submissionViewModel.statusCode.observe(viewLifecycleOwner, ViewAssignmentObserver(this, 8))
        // These collectors run only while the view is at least started and suspend when it
        // stops.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(AssignmentEventsCollector(this))
        submissionViewModel.isProcessing.observe(viewLifecycleOwner, ViewAssignmentObserver(this, 0))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(ViewAssignmentCollector(this))
        submissionViewModel.dialogEvent.observe(viewLifecycleOwner, ViewAssignmentObserver(this, 2))
        submissionViewModel.selectedAttachmentIndex.observe(viewLifecycleOwner, ViewAssignmentObserver(this, 3))
        submissionViewModel.isLoading.observe(viewLifecycleOwner, ViewAssignmentObserver(this, 4))
        // Tied to this fragment's view lifecycle and always enabled: back presses go up.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        })
    }

    override fun bindViewModel() {
        // Loads from the navigation argument on every bind, so recreating the view requests the
        // assignment again.
        submissionViewModel.loadAssignment(navArgs.assignmentId)
        // The binding observes LiveData through this lifecycle owner; without it bound expressions
        // would not update.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = submissionViewModel
    }

    override fun getViewModel(): NavigationViewModel =
        submissionViewModel

    /**
     * Folds or unfolds the instructions and the attachments together, and turns the expand button
     * with them (the submit screen's attachments button does the same).
     */
    fun resetAttachmentLists() {
        binding.etlAttachments.toggle()
        ExpandableAttachmentList.toggleExpanded(binding.attachmentsList)
        binding.participantSelector.toggle()
    }
}
