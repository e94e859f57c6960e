package com.branelor.chat.ui.attachments

import app.attachments2.AttachmentAdapter
import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.activity.result.contract.ActivityResultContracts
import android.app.Activity
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.attachments2.AttachmentListener
import app.chat.thread.ChatThreadViewModel
import app.chat.thread.ScreenLoaded
import app.chat.thread.ThreadInfoFragmentArgs
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.app.R
import com.branelor.chat.ui.models.MessageUI
import app.ui.controls.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import app.binding.RecyclerToolbarBinding
import decorations.DividerDecoration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation.openAttachmentViewer

/**
 * The files of a chat thread's messages (from thread info's attachments title): a file's button opens it
 * in the attachment viewer, a long press saves it to a picked location.
 */
@AndroidEntryPoint
class MessagesThreadAttachmentsFragment :
    Hilt_MessagesThreadAttachmentsFragment<RecyclerToolbarBinding>(),
    AttachmentListener {
    @LayoutRes
    override fun getLayoutId() = R.layout.recycler_toolbar

    override fun getViewModel() = sharedChatThreadViewModel

    private val threadArgs: ThreadInfoFragmentArgs by navArgs()
    val sharedChatThreadViewModel: ChatThreadViewModel by viewModels()
    val attachmentAdapter = AttachmentAdapter(listener = this)

    /**
     * The thread id comes from the navigation arguments of this screen.
     */
    override fun loadThreadId() {
        sharedChatThreadViewModel.onAction(ScreenLoaded(threadArgs.threadId))
    }

    override fun setupViews() {
        with(binding) {
            recyclerView.adapter = attachmentAdapter
            recyclerView.addItemDecoration(DividerDecoration(recyclerView.context))
            // Launching in the view lifecycle scope stops the work when the view is destroyed,
            // even if the fragment itself is kept.
            viewLifecycleOwner.lifecycleScope.launch {
                // The thread's files into the list, as thread info's observeAttachments does.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    sharedChatThreadViewModel.attachments.collectLatest { attachmentAdapter.submitList(it) }
                }
            }
            // The toolbar's back goes up, as on thread info.
            toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        }
    }

    /**
     * Tapping an attachment does nothing on this screen.
     */
    override fun onAttachmentClicked(attachment: AttachmentUI) {}

    /** Opens the attachment viewer on this one file. */
    override fun onAttachmentDownloadRequested(attachment: AttachmentUI) {
        findNavController().openAttachmentViewer(listOf(attachment), 0)
    }

    override fun onAttachmentRemoved(attachment: AttachmentUI) {}
    override fun onAttachmentLongPressed(attachment: AttachmentUI) {
        // Remember which file to save once the target document has been chosen
        attachmentUrl = attachment.url
        ViewUtils.launchSaveFile(filePickerLauncher, attachment.fileName, attachment.mimeType)
    }
    override fun onMessageAttachmentSelected(
        message: MessageUI,
        attachment: AttachmentUI,
        isFavorited: Boolean,
    ) {}

    var attachmentUrl: String = ""

    /**
     * Activity result launchers must be registered before the fragment is started. A property
     * initializer runs during construction, which meets that rule.
     */
    private val filePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // As on thread info: the picked document gets the file, a result without one is told.
            result.data?.data?.let { uri ->
                ViewUtils.saveFileTo(uri, lifecycleScope, requireContext(), attachmentUrl)
            } ?: Toast.makeText(requireContext(), "Failed to save file", Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
