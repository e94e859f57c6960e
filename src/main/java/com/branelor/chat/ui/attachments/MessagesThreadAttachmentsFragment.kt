package com.branelor.chat.ui.attachments

import app.adapters.AttachmentAdapter
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.attachments2.AttachmentListener
import chatattachments.FragmentActionListener
import chatattachments.LoadCapturedPhotoCoroutine
import chatattachments.LoadPhotoCoroutine
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.R
import com.branelor.chat.ui.models.MessageUI
import app.ui.controls.ViewUtils
import contracts.SaveDocumentContract
import dagger.hilt.android.AndroidEntryPoint
import app.binding.RecyclerToolbarBinding
import decorations.ListDividerDecoration
import kotlinx.coroutines.launch
import listeners.FragmentClickListener
import repositories.DiningRepository
import results.ActivityResultHandler

@AndroidEntryPoint
class MessagesThreadAttachmentsFragment :
    Hilt_MessagesThreadAttachmentsFragment<RecyclerToolbarBinding>(),
    AttachmentListener {
    @LayoutRes
    override fun getLayoutId() = R.layout.recycler_toolbar

    override fun getViewModel() = sharedChatThreadViewModel

    private val threadArgs: LoadCapturedPhotoCoroutine by navArgs()
    val sharedChatThreadViewModel: FragmentActionListener by viewModels()
    val attachmentAdapter = AttachmentAdapter(attachmentListener = this)

    /**
     * The thread id comes from the navigation arguments of this screen.
     */
    override fun loadThreadId() {
        sharedChatThreadViewModel.setCurrentThreadId(threadArgs.threadId)
    }

    override fun setupViews() {
        with(binding) {
            recyclerView.adapter = attachmentAdapter
            recyclerView.addItemDecoration(ListDividerDecoration(recyclerView.context))
            // Launching in the view lifecycle scope stops the work when the view is destroyed,
            // even if the fragment itself is kept.
            viewLifecycleOwner.lifecycleScope.launch(block = LoadPhotoCoroutine(this@MessagesThreadAttachmentsFragment, null))
            toolbar.setNavigationOnClickListener(FragmentClickListener(11, this@MessagesThreadAttachmentsFragment))
        }
    }

    /**
     * Tapping an attachment does nothing on this screen.
     */
    override fun onAttachmentClicked(attachment: AttachmentUI) {}

    override fun onAttachmentDownloadRequested(attachment: AttachmentUI) {
        val controller = findNavController()
        val attachments: Collection<AttachmentUI> = listOf(attachment)
        // Opens the preview on the first (and only) attachment
        val args = Bundle()
        // The preview reads the keys "attachments" and "position". Position 0 selects the only
        // entry in the array.
        args.putParcelableArray("attachments", attachments.toTypedArray())
        args.putInt("position", 0)
        controller.navigate(R.id.thread_attachment_preview_dialog, args, null, null)
    }

    override fun onAttachmentRemoved(attachment: AttachmentUI) {}
    override fun onAttachmentLongPressed(attachment: AttachmentUI) {
        // Remember which file to save once the target document has been chosen
        attachmentUrl = attachment.url
        ViewUtils.registerSaveDocumentCall(filePickerLauncher, attachment.fileName, attachment.mimeType)
    }
    override fun onMessageAttachmentSelected(
        message: MessageUI,
        attachment: AttachmentUI,
        isFavorited: Boolean,
    ) {}

    private val diningRepository = DiningRepository(20)

    var attachmentUrl: String = ""

    /**
     * Activity result launchers must be registered before the fragment is started. A property
     * initializer runs during construction, which meets that rule.
     */
    private val filePickerLauncher =
        registerForActivityResult(SaveDocumentContract(), ActivityResultHandler(25, this))

    companion object {
        const val DEFAULT_STATE = 0
    }
}
