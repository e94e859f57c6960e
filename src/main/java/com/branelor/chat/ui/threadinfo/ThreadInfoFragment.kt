package com.branelor.chat.ui.threadinfo

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import adapters.AttachmentAdapter
import app.adapters.RecipientListAdapter
import com.branelor.attachments.ui.models.AttachmentUI
import app.attachments2.AttachmentListener
import app.binding.SettingsBinding
import com.branelor.chat.R
import com.branelor.chat.ui.models.MessageUI
import app.chat.thread.ChatThreadViewModel
import chatthread.DialogYesTapped
import chatthread.EnableSwitchToggled
import chatthread.MessageAttachment
import chatthread.OnMicrosoftParser
import app.chat.thread.ScreenLoaded
import chatthread.ThreadInfoEvent
import app.chat.thread.ThreadInfoFragmentArgs
import chatthread.ThreadInfoUiState
import coil.load
import app.ui.controls.ViewUtils
import decorations.ListDividerDecoration
import dagger.hilt.android.AndroidEntryPoint
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Shows thread details, the last message's file attachments and the recipient list, and lets the
 * user report messages or save an attachment to a picked location.
 */
@AndroidEntryPoint
class ThreadInfoFragment : Hilt_ThreadInfoFragment(), AttachmentListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; the !! uses assume a live view.
     */
    private var binding: SettingsBinding? = null
    private val viewModel by viewModels<ChatThreadViewModel>()
    private val navArgs by navArgs<ThreadInfoFragmentArgs>()
    private val attachmentsAdapter: AttachmentAdapter = AttachmentAdapter(this)
    private val messagesAdapter: RecipientListAdapter = RecipientListAdapter()
    private val noOpCallback = {}
    /**
     * Holds the URL of the last long-pressed attachment until the save picker returns; only one
     * save can be pending at a time.
     */
    private var attachmentUrl = ""
    /**
     * Registered as a property initializer so it exists before the fragment is started, as the
     * Activity Result API requires.
     */
    private val filePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A successful result without a destination URI shows an error toast; a cancelled
            // picker does nothing.
            result.data?.data?.let { uri ->
                ViewUtils.saveFileTo(uri, lifecycleScope, requireContext(), attachmentUrl)
            } ?: run {
                Toast.makeText(requireContext(), "Failed to save file", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SettingsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.onAction(ScreenLoaded(navArgs.threadId))

        binding!!.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
        binding!!.firstList.adapter = attachmentsAdapter
        binding!!.firstList.addItemDecoration(ListDividerDecoration(binding!!.firstList.context))

        // Tied to the view lifecycle so collection stops before binding is nulled.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collectLatest {
                // Loading and error states are skipped here; errors surface through the events
                // flow.
                val uiState = it as? ThreadInfoUiState.Success ?: return@collectLatest
                val threadData = uiState.data
                val thread = threadData.thread

                binding!!.firstTextView.text = threadData.name
                binding!!.firstImageView.load(threadData.pictureUrl)

                binding!!.secondImageView.load(thread.creator.iconUrl)
                binding!!.secondTextView.text = thread.creator.name
                binding!!.secondSubTextView.text =
                    thread.createdAt.format(OnMicrosoftParser(isWholeYear = true))

                // Only File attachments of the last message are listed; with no messages
                // submitList gets null and the card visibility is left unchanged.
                attachmentsAdapter.submitList(
                    thread.messages.lastOrNull()?.attachments?.mapNotNull { a ->
                        (a as? MessageAttachment.File)?.attachmentInfo
                    }?.also { list ->
                        binding!!.firstCard.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
                    }
                )
            }
        }

        binding!!.secondList.adapter = messagesAdapter

        ViewUtils.collectWithLifecycle(viewModel.recipients(), viewLifecycleOwner) { recipients ->
            messagesAdapter.submitList(recipients)
        }
        ViewUtils.collectWithLifecycle(viewModel.events, viewLifecycleOwner) { serverEvent ->
            when (serverEvent) {
                is ThreadInfoEvent.ReportSent -> {
                    showSnackbar(
                        msgRes = R.string.report_success,
                        backgroundColorRes = R.color.collector_2,
                        textColorRes = R.color.white,
                        watermarkRes = R.drawable.img_snack_check
                    )
                    // A successful report closes this screen.
                    findNavController().popBackStack()
                }

                is ThreadInfoEvent.Error -> {
                    showSnackbar(
                        msgRes = R.string.something_went_wrong, backgroundColorRes = R.color.material_red_error
                    )
                }

                is ThreadInfoEvent.SendFailed -> {
                    showSnackbar(
                        msgRes = R.string.unable_to_send_message,
                        backgroundColorRes = R.color.material_red_error
                    )
                }

                else -> {}
            }
        }

        binding!!.secondCard.setOnClickListener {
            // Reporting is offered only when there are recipients to report.
            if (messagesAdapter.itemCount == 0) return@setOnClickListener
            alertDialog {
                titleRes = R.string.report_messages_dialog_title
                positiveButtonTextRes = R.string.report
                neutralButtonTextRes = R.string.cancel
                argument = { viewModel.onAction(DialogYesTapped) }
            }

        }
        // Only the toggle is sent; the checked state is not passed to the view model.
        binding!!.enableSwitch.setOnCheckedChangeListener { buttonView, _ ->
            viewModel.onAction(EnableSwitchToggled)
        }
    }

    override fun onAttachmentClicked(attachment: AttachmentUI) {

    }

    /**
     * Long press starts a save-as flow; attachmentUrl must be set before the picker launches
     * because the result callback reads it.
     */
    override fun onAttachmentLongPressed(attachment: AttachmentUI) {

        // Update attachmentUrl with the new attachment URL
        attachmentUrl = attachment.url

        ViewUtils.launchSaveFile(filePickerLauncher, attachment.fileName, attachment.mimeType)


    }

    override fun onMessageAttachmentSelected(
        message: MessageUI, attachment: AttachmentUI, isImage: Boolean
    ) {}

    /**
     * Opens the preview with a single attachment, so position is always 0.
     */
    override fun onAttachmentDownloadRequested(attachment: AttachmentUI) {
        val controller = findNavController()
        val attachments = listOf(attachment)
        val bundle = Bundle()
        // The keys "attachments" and "position" must match the arguments the preview destination
        // reads.
        bundle.putParcelableArray("attachments", attachments.toTypedArray())
        bundle.putInt("position", 0)
        controller.navigate(R.id.action_threadInfoFragment_to_attachmentPreviewFragment, bundle, null, null)
    }

    override fun onAttachmentRemoved(attachment: AttachmentUI) {}


}
