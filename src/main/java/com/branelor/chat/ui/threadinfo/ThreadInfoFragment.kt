/*
 * Fills the thread details screen from ChatThreadViewModel. A ScreenLoaded action carries the
 * thread ID from the navigation arguments, and the view model's UI state and signal flow are
 * collected while the view exists and handed to bindThreadInfo and handleThreadInfoSignal. The
 * attachment list's adapter reports back through AttachmentListener: a long press stores the
 * file's URL and opens a save picker, and the picker's result writes the file to the chosen
 * location.
 */
package com.branelor.chat.ui.threadinfo

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.adapters.RecipientListAdapter
import app.attachments2.AttachmentAdapter
import app.attachments2.AttachmentListener
import app.binding.SettingsBinding
import app.chat.thread.ChatThreadViewModel
import app.chat.thread.ScreenLoaded
import app.chat.thread.ThreadInfoClickListener
import app.chat.thread.ThreadInfoFragmentArgs
import app.chat.thread.ThreadInfoSignal
import app.chat.thread.ToggleTranslationAction
import app.chat.thread.bindThreadInfo
import app.chat.thread.handleThreadInfoSignal
import app.chat.thread.observeAttachments
import app.ui.controls.ViewUtils
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.ui.models.MessageUI
import dagger.hilt.android.AndroidEntryPoint
import decorations.DividerDecoration
import kotlinx.coroutines.launch
import navigation.openAttachmentViewer

/**
 * A chat thread's details (ActionToThreadInfo from the thread's menu or header): the thread's other
 * members and their count, the user's translation switch, and the files of the thread's messages (a
 * file's button opens it in the attachment viewer, a long press saves it to a picked location; the
 * title opens the thread's attachments screen).
 */
@AndroidEntryPoint
class ThreadInfoFragment : Hilt_ThreadInfoFragment(), AttachmentListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; the !! uses below hold only between those
     * two calls.
     */
    var binding: SettingsBinding? = null
    val viewModel by viewModels<ChatThreadViewModel>()
    private val navArgs by navArgs<ThreadInfoFragmentArgs>()
    val attachmentsAdapter: AttachmentAdapter = AttachmentAdapter(this)
    val participantsInfoAdapter: RecipientListAdapter = RecipientListAdapter()
    /**
     * Holds the URL of the last long-pressed file until the picker returns; a second long press
     * before then replaces it.
     */
    private var attachmentUrl = ""
    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * as the Activity Result API requires.
     */
    private val filePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A result other than RESULT_OK shows nothing; only an OK result that carries no URI
            // shows the failure toast.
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
        // Runs on every view creation, so coming back to this screen dispatches ScreenLoaded
        // again.
        viewModel.onAction(ScreenLoaded(navArgs.threadId))

        binding!!.toolbar.setNavigationOnClickListener(ThreadInfoClickListener(this, 0))
        binding!!.labelThree.setOnClickListener(ThreadInfoClickListener(this, 1))
        binding!!.firstList.adapter = attachmentsAdapter
        binding!!.firstList.addItemDecoration(DividerDecoration(binding!!.firstList.context))
        binding!!.rvMembers.adapter = participantsInfoAdapter

        // Both collections are tied to viewLifecycleOwner, so they stop with the view rather than
        // with the fragment.
        ViewUtils.collectWithLifecycle(viewModel.uiState(), viewLifecycleOwner) { bindThreadInfo(it, this) }
        ViewUtils.collectWithLifecycle(viewModel.dismissFlow, viewLifecycleOwner) {
            // Any dismissFlow value that is not a ThreadInfoSignal makes this cast throw.
            handleThreadInfoSignal(it as ThreadInfoSignal, this)
        }
        // Launched in the view's lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { observeAttachments() }
        // ThreadInfoCheckListener's kind 0 (an R8-merged group out of the build), copied.
        binding!!.enableSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onAction(ToggleTranslationAction(isChecked))
        }
    }

    override fun onAttachmentClicked(attachment: AttachmentUI) {

    }

    override fun onAttachmentLongPressed(attachment: AttachmentUI) {

        // Update attachmentUrl with the new attachment URL
        attachmentUrl = attachment.url

        // The URL stored above is the one the launcher's result callback passes to saveFileTo.
        ViewUtils.launchSaveFile(filePickerLauncher, attachment.fileName, attachment.mimeType)


    }

    override fun onMessageAttachmentSelected(
        message: MessageUI, attachment: AttachmentUI, isImage: Boolean
    ) {}

    /**
     * Opens the attachment viewer with a single attachment, so position is always 0.
     */
    override fun onAttachmentDownloadRequested(attachment: AttachmentUI) {
        findNavController().openAttachmentViewer(listOf(attachment), 0)
    }

    override fun onAttachmentRemoved(attachment: AttachmentUI) {}


}
