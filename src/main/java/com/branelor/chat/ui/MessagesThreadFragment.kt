package com.branelor.chat.ui

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.net.Uri
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isVisible
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.appcompat.widget.SearchView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.WorkManager
import app.adapters.MessagesThreadAdapter
import app.adapters.RecipientPickerAdapter
import app.attachments2.AttachmentListener
import app.audio.AttachmentMapper
import app.audio.AudioPlayerAdapter
import app.binding.ChatScreenBinding
import app.chat.messages.ActionToThreadInfo
import app.chat.messages.ChatViewModel
import app.chat.messages.FeatureSelectorAdapter
import app.chat.messages.ThreadError
import app.chat.messages.FlagMessageAction
import app.chat.messages.MessageDetails
import app.chat.messages.RemoveMessageFlag
import app.chat.messages.ShowOriginalText
import app.chat.messages.TranslateMessageAction
import app.chat.messages.LoginViewModel
import app.chat.messages.MessagesThreadFragmentArgs
import app.chat.messages.ThreadCallback
import app.chat.messages.ThreadEvent
import app.chat.messages.ThreadMode
import app.chat.messages.ThreadActionLambda
import app.chat.messages.RecipientsViewModel
import app.chat.messages.collectMessagesThread
import app.chat.messages.handleThreadEvent
import app.chat.messages.uploadAttachment
import app.media.AudioDataHolder
import app.ui.controls.LoadingViewModel
import app.ui.controls.NavigationViewModel
import app.ui.controls.ViewUtils
import app.ui.controls.showSnackBar
import attachments.AttachmentActionListener
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.R
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.chat.ui.attachments.AttachmentOptionsBottomSheetDialog
import com.branelor.chat.ui.models.ThreadUI
import com.google.android.material.chip.Chip
import dagger.hilt.android.AndroidEntryPoint
import data.DiningRepository
import files.FileSaveCallback
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * A chat thread (destination chatThreadFragment): its messages paged newest first and the compose
 * box that sends a text; a failed message shows as failed and can be sent again. Without a thread
 * it is the new-message form (recipients, then the first message creates the thread). In the
 * notification center (showNotificationCenterHeader) it has that center's header.
 */
@AndroidEntryPoint
class MessagesThreadFragment : Hilt_MessagesThreadFragment<ChatScreenBinding>(), AttachmentActionListener, AttachmentListener {

    val chatViewModel: ChatViewModel by viewModels()
    val loadingViewModel: LoadingViewModel by activityViewModels()
    val args by navArgs<MessagesThreadFragmentArgs>()
    val threadArgs: MessagesThreadFragmentArgs get() = args

    /** Shown inside the notification center's inbox sheet, with its header. */
    val isNotificationCenter: Boolean get() = args.showNotificationCenterHeader

    val workManager: WorkManager by lazy { ThreadActionLambda(2, this).invoke() as WorkManager }
    lateinit var messagesThreadAdapter: MessagesThreadAdapter
    val recipientsAdapter by lazy { RecipientPickerAdapter(chatViewModel) }

    /** The url of the attachment whose download waits for the document the user picks. */
    var attachmentUrl = ""

    /** Writes a downloaded attachment into the picked document. */
    val attachmentPicker by lazy { DiningRepository(lifecycleScope) }

    /** The save launcher of an attachment's download (the system's document picker). */
    val filePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // d.b_2's case 23 (an R8-merged callback out of the build), copied: the picked document is
        // opened for writing and gets the file; a cancelled pick tells the download failed.
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data?.data
            if (data != null) {
                attachmentPicker.saveFile(
                    attachmentUrl,
                    requireContext().contentResolver.openFileDescriptor(data, "w"),
                    FileSaveCallback(0, this)
                )
            }
        } else {
            ViewUtils.showSnackbar(binding.root, 2132017459, true, 12)
        }
    }

    /** The new message's possible recipients (the class's people), searched by name. */
    val recipientsViewModel: RecipientsViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.chat_thread_h34thread

    override fun bindViewModel() {
        binding.chatModel = chatViewModel
    }

    override fun getViewModel(): NavigationViewModel = chatViewModel

    override fun initAdapter() {
        messagesThreadAdapter = MessagesThreadAdapter(
            chatViewModel,
            this,
            ThreadCallback(this, 9),
            AudioPlayerAdapter(),
            AudioDataHolder()
        )
        binding.rvMessages.layoutManager = LinearLayoutManager(requireContext()).apply { reverseLayout = true }
        binding.rvMessages.adapter = messagesThreadAdapter
        binding.rvRecipient.adapter = recipientsAdapter
    }

    override fun setupViews() {
        // The thread handed over is looked up, opened and its live updates subscribed (the socket).
        args.thread?.let { chatViewModel.openThread(it) }
        binding.containerForm.setListener(this)
        // In the notification center's sheet the center's header stands in place of the toolbar.
        binding.ncHeader.isVisible = isNotificationCenter
        binding.toolbar.isGone = isNotificationCenter
        // The thread, or the new-message form until one is chosen or created.
        chatViewModel.selectedThread.asLiveData().map { if (!it?.id.isNullOrEmpty()) ThreadMode.THREAD else ThreadMode.NEW_MESSAGE }
            .observe(viewLifecycleOwner, Observer<Any?>(ThreadCallback(this, 8)))
        // The new message: the class's people to pick from (12), searched (10), the picked ones as chips (2).
        if (args.thread == null) {
            recipientsViewModel.loadRecipients(args.classId.orEmpty())
            recipientsViewModel.recipients.observe(viewLifecycleOwner, Observer<Any?>(ThreadCallback(this, 12)))
            chatViewModel.searchQueryLiveData.observe(viewLifecycleOwner) { recipientsViewModel.recipientSearchQuery.value = it }
            binding.searchViewContacts.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?) = false
                override fun onQueryTextChange(newText: String?): Boolean {
                    ThreadCallback(this@MessagesThreadFragment, 10).invoke(newText.orEmpty())
                    return true
                }
            })
            chatViewModel.typingStateFlow.asLiveData().observe(viewLifecycleOwner, Observer<Any?>(ThreadCallback(this, 2)))
        }
        chatViewModel.resendMessageId.observe(viewLifecycleOwner, Observer<Any?>(ThreadCallback(this, 1)))
        chatViewModel.translationStateFlow.map { it.getContentIfNotHandled() ?: 0 }
            .observe(viewLifecycleOwner, Observer<Any?>(ThreadCallback(this, 3)))
        // A thread handed to the screen that the service does not find (OpenThreadJob): ThreadCallback 3's error that leaves.
        chatViewModel.errorLiveData.observe(viewLifecycleOwner) { if (it == ThreadError.Error) ThreadCallback(this, 3)(2132017454) }
        chatViewModel.selectedAttachmentsLiveDataReadOnly.observe(viewLifecycleOwner, Observer<Any?>(ThreadCallback(this, 4)))
        chatViewModel.attachmentListLiveDataReadOnly.observe(viewLifecycleOwner, Observer<Any?>(ThreadCallback(this, 5)))
        // A recorded voice message (ThreadCallback 15 hands it to the view model) is uploaded as an attachment.
        chatViewModel.recordingFileLiveDataReadOnly.observe(viewLifecycleOwner, Observer<Any?>(ThreadCallback(this, 11)))
        binding.containerForm.findViewById<View>(R.id.record_button_h35att)!!.setOnClickListener { openAudioRecorder() }
        chatViewModel.messageEvent.asLiveData().observe(viewLifecycleOwner, Observer<Any?>(ThreadCallback(this, 6)))
        chatViewModel.pendingLiveDataReadOnly.observe(viewLifecycleOwner, Observer<Any?>(ThreadCallback(this, 7)))
        chatViewModel.navigateBack.observe(viewLifecycleOwner) { closeThread() }
        viewLifecycleOwner.lifecycleScope.launch {
            chatViewModel.eventFlow.filterIsInstance<ThreadEvent>().collect { handleThreadEvent(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            chatViewModel.showError.collect { binding.root.showSnackBar(it.resId, true) }
        }
        // Back from the report screen with the report made.
        if (args.reportSuccess) chatViewModel.onAction(LoginViewModel)
    }

    /** Pages the thread's messages into the list (again after a reload). */
    suspend fun collectMessages() = collectMessagesThread(this)

    /** Leaves the thread. */
    fun closeThread() {
        if (isNotificationCenter) {
            ThreadCallback(this, 8).invoke(ThreadMode.CLOSE)
        } else {
            findNavController().navigateUp()
        }
    }

    /** The thread's info (members, translation, attachments). */
    fun openThreadDetails(thread: ThreadUI) {
        chatViewModel.navigate(ActionToThreadInfo(thread.id))
    }

    /** The toolbar menu's thread info item. */
    fun onMenuItemClicked(item: MenuItem): Boolean {
        chatViewModel.navigate(ActionToThreadInfo(chatViewModel.selectedThread.value?.id.orEmpty()))
        return true
    }

    /**
     * An option of a message's options sheet: copy its text, flag it (the report screen), withdraw
     * the flag, delete it, its details, translate it or show its original. Resolving and reopening a
     * flag have no request in the code: they do nothing.
     */
    fun onMessageOptionSelected(option: FeatureSelectorAdapter, message: MessageUI) {
        when (option) {
            FeatureSelectorAdapter.COPY -> requireContext().getSystemService(ClipboardManager::class.java)
                ?.setPrimaryClip(ClipData.newPlainText(null, message.body))
            FeatureSelectorAdapter.FLAG -> chatViewModel.onAction(FlagMessageAction(message))
            FeatureSelectorAdapter.UNFLAG -> chatViewModel.onAction(RemoveMessageFlag(message))
            FeatureSelectorAdapter.DELETE -> chatViewModel.deleteMessage(message)
            FeatureSelectorAdapter.MESSAGE_INFO -> chatViewModel.onAction(MessageDetails(message))
            FeatureSelectorAdapter.TRANSLATE -> chatViewModel.onAction(TranslateMessageAction(message.id))
            FeatureSelectorAdapter.SHOW_ORIGINAL -> chatViewModel.onAction(ShowOriginalText(message))
            else -> Unit
        }
    }

    fun onDialogAccepted() {
        ThreadActionLambda(0, this).invoke()
    }

    fun onDialogDeclined() {
        ThreadActionLambda(1, this).invoke()
    }

    /** A picked file becomes an attachment of the next message (uploaded first). */
    suspend fun addAttachment(uri: Uri) {
        requireContext().contentResolver.openInputStream(uri)?.let { uploadAttachment(it, uri) }
    }

    /** A recipient's chip was closed. */
    fun removeRecipient(recipient: RecipientUI, chip: Chip) {
        binding.chipGroup.removeView(chip)
        recipient.isSelected.set(false)
        chatViewModel.typingStateFlow.value = chatViewModel.typingStateFlow.value - recipient
        chatViewModel.viewModelScope.launch { chatViewModel.loadThread(chatViewModel.typingStateFlow.value.map { it.userId }) }
    }

    fun removeAttachment(attachment: AttachmentUI) {
        chatViewModel.attachmentListLiveData.value = chatViewModel.attachmentListLiveData.value.orEmpty() - attachment
    }

    /**
     * The compose box's attach button: the attachments sheet (section "chat_threads") uploads the
     * files picked; closed, it hands them to the next message (ThreadCallback 14). Its links are not
     * a message's attachments.
     */
    override fun openAttachmentsIntent() {
        AttachmentMapper.showAttachments(childFragmentManager, ArrayList(), ArrayList(), "chat_threads", ThreadCallback(this, 14)) {}
    }

    /** The compose box's record button: the recorder's file comes back as a voice message to send (ThreadCallback 15). */
    fun openAudioRecorder() {
        RecordAudioMessageFragment(ThreadCallback(this, 15)) {}
            .show(childFragmentManager, RecordAudioMessageFragment::class.simpleName)
    }

    override fun removeAllAttachments() {
        chatViewModel.attachmentListLiveData.value = emptyList()
    }

    override fun onAttachmentClicked(attachment: AttachmentUI) {}

    override fun onAttachmentDownloadRequested(attachment: AttachmentUI) {}

    override fun onAttachmentLongPressed(attachment: AttachmentUI) {}

    override fun onAttachmentRemoved(attachment: AttachmentUI) = removeAttachment(attachment)

    /**
     * A button of an attachment in a message's bubble: the attachment's options. The image's options
     * button ([positive]) offers the message's info alone (canManage); the others download, remove
     * and, for another's message where the class allows reports, report (a guess from the sheet's
     * two modes: the code that showed it is not in the first commit).
     */
    override fun onMessageAttachmentSelected(message: MessageUI, attachment: AttachmentUI, positive: Boolean) {
        val userId = chatViewModel.userState().value.id
        val dialog = AttachmentOptionsBottomSheetDialog()
        dialog.currentUserId = userId
        dialog.message = message
        dialog.canReport = chatViewModel.flagManager.getFlaggedMessagesFlag() && message.createdBy.userId != userId
        dialog.canManage = positive
        dialog.onAttachmentOptionSelected = { onAttachmentOptionSelected(it, attachment, message) }
        dialog.show(childFragmentManager, AttachmentOptionsBottomSheetDialog::class.simpleName)
    }

    /** DispatchLambda's kind 17 (an R8-merged group out of the build), copied: the option picked in the attachment's sheet. */
    fun onAttachmentOptionSelected(option: Int, attachment: AttachmentUI, message: MessageUI) {
        when (option) {
            1 -> removeAttachment(attachment)
            2 -> {
                attachmentUrl = attachment.url
                ViewUtils.launchSaveFile(filePickerLauncher, attachment.fileName, attachment.mimeType)
            }
            3 -> chatViewModel.onAction(FlagMessageAction(message))
            4 -> chatViewModel.onAction(RemoveMessageFlag(message))
            5 -> ViewUtils.showSnackbar(binding.root, 2132018174, true, 12)
            6 -> ViewUtils.showSnackbar(binding.root, 2132018175, true, 12)
            7 -> chatViewModel.onAction(MessageDetails(message))
        }
    }
}
