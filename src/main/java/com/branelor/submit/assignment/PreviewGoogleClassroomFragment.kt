/*
 * Shows a read-only preview of the assignment passed in through navigation arguments: its title,
 * due date, instructions and attachments. setupViews fills each view once from those arguments and
 * hides any section whose data is empty. It also wires taps on the button, the instructions and
 * the attachment list to refreshAttachments. That method flips the expanded state of the
 * attachments and the instructions together, then works out the attachment list's visibility
 * again. The back arrow pops the navigation back stack.
 */
package com.branelor.submit.assignment

import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.assignment.AssignmentViewModel
import app.assignment.PreviewGoogleClassroomFragmentArgs
import app.ui.controls.NavigationViewModel
import com.branelor.app.R
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import dagger.hilt.android.AndroidEntryPoint
import assignmentbinding.PreviewGoogleClassroomFragmentBinding
import extensions.isNotNullOrEmpty

@AndroidEntryPoint
class PreviewGoogleClassroomFragment :
    Hilt_PreviewGoogleClassroomFragment<PreviewGoogleClassroomFragmentBinding>() {

    override fun getLayoutId(): Int = R.layout.preview_google_classroom_fragment

    override fun getViewModel(): NavigationViewModel = viewModel

    private val viewModel: AssignmentViewModel by viewModels()

    private val args by navArgs<PreviewGoogleClassroomFragmentArgs>()
    fun getNavArgs() = args

    override fun setupViews() {
        binding.topAppBar.title = getNavArgs().assignment.title
        binding.tvDueDate.text = getString(
            R.string.due_date_time,
            getNavArgs().assignment.dueDateFormatted,
            getNavArgs().assignment.dueTimeFormatted
        )
        // Both parts must be present, so a date with an empty time hides the whole line even
        // though its text was set above.
        binding.tvDueDate.isVisible = (
                getNavArgs().assignment.dueDateFormatted.isNotNullOrEmpty() && getNavArgs().assignment.dueTimeFormatted.isNotNullOrEmpty()
                )
        binding.tvInstructionsTitle.isVisible = (getNavArgs().assignment.instructions.isNotEmpty())
        binding.tvInstructions.isVisible = (getNavArgs().assignment.instructions.isNotEmpty())

        binding.tvAttachmentTitle.isVisible = getNavArgs().assignment.attachments.isNotEmpty()
        binding.attachmentsList.isVisible = getNavArgs().assignment.attachments.isNotEmpty()
        // The list receives the attachments even when there are none, and only its visibility
        // keeps it hidden.
        binding.attachmentsList.showAttachments(getNavArgs().assignment.attachments)

        // The SPANNABLE buffer type lets the text be styled after it is set.
        binding.tvInstructions.setText(getNavArgs().assignment.instructions, TextView.BufferType.SPANNABLE)

        binding.openInGoogleClassRoomButton.setOnClickListener {
            refreshAttachments()
        }

        binding.tvInstructions.setOnClickListener { refreshAttachments() }
        binding.attachmentsList.setOnClickListener { refreshAttachments() }
        binding.topAppBar.setNavigationOnClickListener { findNavController().popBackStack() }
    }

    fun refreshAttachments() {
        ExpandableAttachmentList.toggleExpanded(binding.attachmentsList)
        binding.tvInstructions.toggle()
        // Visibility is worked out again after the toggle, so an assignment without attachments
        // keeps the list hidden.
        binding.attachmentsList.isVisible = getNavArgs().assignment.attachments.isNotEmpty()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
