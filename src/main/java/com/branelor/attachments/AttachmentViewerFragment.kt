package com.branelor.attachments

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.attachments.coroutines.AttachmentsState
import app.attachments.coroutines.MultiWebViewClient
import app.bindings.AttachmentPreviewBinding
import com.branelor.attachments.ui.models.AttachmentUI

/**
 * The attachment viewer: a post's or a submission's attachments ("attachments"), one at a time from
 * the one at "index" (NavController.openAttachmentViewer), in a web view with the previous and next
 * buttons; the toolbar downloads or shares the one shown.
 */
class AttachmentViewerFragment : Fragment() {

    lateinit var binding: AttachmentPreviewBinding
    val viewModel: AttachmentsState by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (viewModel.attachments.value == null) {
            val args = requireArguments()
            val attachments = args.getParcelableArray("attachments").orEmpty().map { it as AttachmentUI }
            viewModel.show(attachments, args.getInt("index"))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AttachmentPreviewBinding(inflater.inflate(R.layout.attachment_preview, container, false))
        binding.lifecycleOwner = viewLifecycleOwner
        binding.mWebViewClient = MultiWebViewClient(0, this)
        binding.setHandler(viewModel)
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        binding.toolbar.inflateMenu(R.menu.attachment_viewer)
        binding.toolbar.setOnMenuItemClickListener { item ->
            val attachment = viewModel.selectedAttachment.value
            if (attachment != null) {
                when (item.itemId) {
                    R.id.download_attachment -> download(attachment)
                    R.id.share_attachment -> share(attachment)
                }
            }
            true
        }
        return binding.root
    }

    /** Downloads [attachment] to the device's downloads through the system's download manager. */
    private fun download(attachment: AttachmentUI) {
        val request = DownloadManager.Request(Uri.parse(attachment.url))
            .setTitle(attachment.fileName)
            .setMimeType(attachment.mimeType)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        (requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }

    /** Shares [attachment]'s link through the app the user picks. */
    private fun share(attachment: AttachmentUI) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, attachment.url)
        startActivity(Intent.createChooser(send, attachment.fileName))
    }
}
