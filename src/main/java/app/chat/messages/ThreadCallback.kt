/*
 * ThreadCallback is one function object whose integer i picks which job it does for the
 * messages-thread screen, and invoke casts the incoming value to the type that job expects.
 * Instances can be wrapped in LiveData Observers, as this class does itself for codes 0 and 13.
 * Codes either act inside invoke or go through three private helpers (query, file and list
 * handling) that switch on i again to choose behaviour. The callback keeps no state of its own;
 * all shared state is the fragment's binding, chatViewModel, adapters and workManager. Code 1
 * enqueues a worker and registers a code-0 callback on its progress, and code 8's THREAD branch
 * registers a code-13 callback for consent requests.
 */
package app.chat.messages

import com.branelor.chat.R
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.ui.MessageOptionsBottomSheetDialog
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.chat.ui.worker.MessageThreadWorker
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.core.orFalse
import app.download.DocumentMimeType
import app.extensions.isNotNullOrEmpty
import numbers.isNotZero
import app.extensions.orZero
import app.ui.controls.showSnackBar
import kotlinx.coroutines.launch
import java.io.File

/**
 * fragment is the screen being driven and i is the selector; codes 0 to 14 have branches, and any
 * other value falls to the last else in invoke, which hands a non-null File to
 * chatViewModel.onFileReceived.
 */
class ThreadCallback(
    val fragment: MessagesThreadFragment,
    val i: Int
) : (Any?) -> Unit {

    /**
     * The runtime type of o depends on i, and each branch casts with as, so a value of the wrong
     * type throws ClassCastException; for example code 3 needs a Number and code 9 a MessageUI.
     */
    override fun invoke(o: Any?) {
        when (i) {
            0 -> {
                val workInfo = o as WorkInfo
                // Only the FAILED state is reported; other states of the work, including success,
                // pass through with no visible effect.
                if (workInfo.state == WorkInfo.State.FAILED) {
                    fragment.chatViewModel.onMessageSendFailed()
                }
            }
            // Codes 1 and 10 both arrive as strings, and onQueryReceived tells them apart: 1
            // starts a worker and 10 runs a search.
            1 -> {
                onQueryReceived(o as String)
            }
            2 -> {
                // Codes 2, 4, 5, 12 and 14 all carry lists and share onListUpdated, which picks
                // chips, images, documents, recipient suggestions or attachments by i.
                onListUpdated(o as List<*>?)
            }

            3 -> {
                val messageId = (o as Number).toInt()
                // One fixed string resource id both shows its message and leaves the screen by
                // popping the back stack; any other non-zero id only shows the snackbar.
                if (messageId == 2132017454) {
                    fragment.binding.root.showSnackBar(
                        fragment.getString(messageId),
                        true
                    )
                    fragment.findNavController().popBackStack()
                } else if (messageId.isNotZero()) {
                    fragment.binding.root.showSnackBar(
                        fragment.getString(messageId),
                        true
                    )
                }
            }

            4 -> {
                onListUpdated(o as List<*>?)
            }

            5 -> {
                onListUpdated(o as List<*>?)
            }

            6 -> {
                val sharedEvent = o
                // The event is reset to IdleEvent before it is handled, so a later read of
                // messageEvent finds nothing pending and the snackbar is not shown twice for one
                // deletion.
                fragment.chatViewModel.messageEvent.value = IdleEvent
                if (sharedEvent is MessageIdEvent) {
                    // The adapter drops its flag for the deleted message's id before the
                    // confirmation is shown.
                    fragment.messagesThreadAdapter.clearFlag(sharedEvent.messageId)
                    fragment.binding.root.showSnackBar(fragment.getString(R.string.message_deleted), false)
                } else if (sharedEvent == ErrorEvent) {
                    fragment.binding.root.showSnackBar(fragment.getString(R.string.cannot_delete_read_message), true)
                }
            }

            7 -> {
                // The value may be null and goes into the bundle as is; whichever listener is
                // registered for "messages_list_fragment_key" receives it under
                // "new_chat_created".
                val isMassMessageEnabled = o as Boolean?
                fragment.setFragmentResult(
                    "messages_list_fragment_key",
                    bundleOf("new_chat_created" to isMassMessageEnabled)
                )
            }

            8 -> {
                // A null mode, or any mode not matched below, falls into the else branch, which
                // hides the lists and clears the toolbar menu.
                val mode = o as ThreadMode?
                when (mode) {
                    ThreadMode.THREAD -> {
                        // Collection runs in the view lifecycle scope, so it stops when the view
                        // is destroyed; each THREAD emission launches another collector.
                        fragment.viewLifecycleOwner.lifecycleScope.launch {
                            fragment.collectMessages()
                        }
                        fragment.binding.rvMessages.visibility = View.VISIBLE
                        fragment.binding.searchViewContacts.visibility = View.GONE
                        fragment.binding.rvRecipient.visibility = View.GONE
                        fragment.binding.containerForm.visibility = View.VISIBLE
                        fragment.binding.recipientBar.visibility = View.GONE
                        // The notification-center layout has its own header views, so the title,
                        // attribution and participants go there rather than to the toolbar.
                        if (fragment.isNotificationCenter) {
                            val binding = fragment.binding
                            binding.ncBackButton.setOnClickListener { fragment.closeThread() }
                            val thread = fragment.args.thread
                            if (thread != null) {
                                // The title joins class name and wards with a bar, giving
                                // "className | wards" text such as "Math | Room 4".
                                binding.tvNcTitle.text = "${thread.className} | ${thread.wards}"
                                // The attribution views are visible only when the selected thread
                                // translates messages; a null thread or null flag reads as false
                                // through orFalse and hides them.
                                binding.tvNcGoogleAttribution.visibility =
                                    if (fragment.chatViewModel.selectedThread.value?.translateMessages.orFalse()) View.VISIBLE else View.GONE
                                binding.ivNcGoogleAttribution.visibility =
                                    if (fragment.chatViewModel.selectedThread.value?.translateMessages.orFalse()) View.VISIBLE else View.GONE
                                // Everyone in the thread except the signed-in user, sorted by name
                                val participantNames = thread.participants
                                    .filter { it.id != fragment.chatViewModel.userState().value.id }
                                    .sortedBy { it.fullName }
                                    .joinToString(", ") { it.fullName }
                                binding.tvNcParticipants.text = participantNames
                                binding.tvNcGroupIndicator.visibility =
                                    if (!thread.isGroupChat) View.GONE else View.VISIBLE
                                binding.ncHeader.setOnClickListener { fragment.openThreadDetails(thread) }
                            }
                        } else {
                            // takeIf turns an empty title into null, so a thread titled "" falls
                            // back to threadName(); a title such as "Team" is used directly.
                            val title = fragment.chatViewModel.selectedThread.value?.title
                                .takeIf { it.isNotNullOrEmpty() }
                            val threadName = fragment.chatViewModel.selectedThread.value?.threadName()
                            fragment.binding.headerTitle.text = title ?: threadName
                            fragment.binding.headerTitle.visibility = View.VISIBLE
                            fragment.binding.translationAttribution.visibility =
                                if (fragment.chatViewModel.selectedThread.value?.translateMessages.orFalse()) View.VISIBLE else View.GONE
                            fragment.binding.ivGoogleAttribution.visibility =
                                if (fragment.chatViewModel.selectedThread.value?.translateMessages.orFalse()) View.VISIBLE else View.GONE
                            // The menu is inflated only while it has no visible items, so repeated
                            // THREAD emissions do not add duplicate entries; the else branch
                            // clears it, which lets the next THREAD inflate it again.
                            if (!fragment.binding.toolbar.menu.hasVisibleItems()) {
                                fragment.binding.toolbar.inflateMenu(2131689484)
                                // Only this one menu item gets a click listener, which forwards to
                                // fragment.onMenuItemClicked.
                                fragment.binding.toolbar.menu.findItem(2131362703)
                                    .setOnMenuItemClickListener { fragment.onMenuItemClicked(it) }
                            }
                        }
                        // The consent dialog observer (code 13) is registered here, replacing any
                        // earlier one, tied to the view lifecycle.
                        fragment.chatViewModel.consentRequest.removeObservers(fragment.viewLifecycleOwner)
                        fragment.chatViewModel.consentRequest.observe(
                            fragment.viewLifecycleOwner,
                            Observer<Any?>(ThreadCallback(fragment, 13))
                        )
                    }

                    // Composing a new message shows contact search, recipient suggestions and the
                    // recipient bar, while hiding the message list.
                    ThreadMode.NEW_MESSAGE -> {
                        fragment.binding.searchViewContacts.visibility = View.VISIBLE
                        fragment.binding.rvRecipient.visibility = View.VISIBLE
                        fragment.binding.rvMessages.visibility = View.GONE
                        fragment.binding.containerForm.visibility = View.VISIBLE
                        fragment.binding.recipientBar.visibility = View.VISIBLE
                        fragment.binding.headerTitle.visibility = View.VISIBLE
                    }

                    ThreadMode.CLOSE -> {
                        if (fragment.isNotificationCenter) {
                            // Closing walks up two parents, a NavHostFragment and then the bottom
                            // sheet that holds it; the nullable casts skip the dismiss when a
                            // parent is missing, but a parent of another type makes the cast
                            // throw.
                            val parent = fragment.parentFragment as NavHostFragment?
                            val childFragment = parent?.parentFragment as BottomSheetDialogFragment?
                            childFragment?.dismiss()
                            val loadingViewModel = fragment.loadingViewModel
                            // The loading indicator is switched on after the sheet is dismissed.
                            loadingViewModel.updateVisibilityLoading(true)
                        }
                    }

                    else -> {
                        // These views are hidden, but the form container keeps whatever visibility
                        // it already had.
                        fragment.binding.searchViewContacts.visibility = View.GONE
                        fragment.binding.rvMessages.visibility = View.GONE
                        fragment.binding.recipientBar.visibility = View.GONE
                        fragment.binding.toolbar.menu.clear()
                        fragment.binding.headerTitle.visibility = View.GONE
                        fragment.binding.rvRecipient.visibility = View.GONE
                    }
                }
            }

            9 -> {
                val message = o as MessageUI
                // The report option's visibility comes from the flag manager, not from the
                // message.
                val showReportOption =
                    fragment.chatViewModel.flagManager.getFlaggedMessagesFlag()
                val currentUserId =
                    fragment.chatViewModel.userState().value.id
                val isTranslated = message.isTranslated
                // The sender check compares the message creator's userId with the signed-in user's
                // id, which the dialog uses to decide what options the user has.
                val isSentByCurrentUser = message.createdBy.userId ==
                        fragment.chatViewModel.userState().value.id

                MessageOptionsBottomSheetDialog.show(
                    fragmentManager = fragment.childFragmentManager,
                    showReportOption = showReportOption,
                    userId = currentUserId,
                    message = message,
                    isTranslated = isTranslated,
                    isSentByCurrentUser = isSentByCurrentUser,
                    onOptionSelected = { option ->
                        fragment.onMessageOptionSelected(option, message)
                    }
                )

            }

            10 -> {
                onQueryReceived(o as String)
            }

            11 -> {
                onFileSelected(o as File?)
            }

            12 -> {
                onListUpdated(o as List<*>?)
            }

            13 -> {
                // The consent dialog maps the logout button to decline and the adjustProfile
                // button to accept, and either one closes the dialog after running its action.
                val context = fragment.requireContext()
                val acceptAction: () -> Unit = {
                    fragment.onDialogAccepted()
                }

                val declineAction: () -> Unit = {
                    fragment.onDialogDeclined()
                }


                val view = LayoutInflater.from(context).inflate(R.layout.view_logout, null, false)
                val dialog = MaterialAlertDialogBuilder(context).setView(view).create()
                dialog.show()

                val window = dialog.window
                val layoutParams = window?.attributes
                // The dialog's window gravity is set to TOP, so it sits at the top of the screen
                // instead of the centre.
                layoutParams?.gravity = Gravity.TOP
                window?.attributes = layoutParams

                // The !! makes the click wiring throw if the inflated layout lacks either button.
                view.findViewById<Button>(R.id.logout)!!.setOnClickListener {
                    declineAction()
                    dialog.dismiss()
                }
                view.findViewById<Button>(R.id.adjustProfile)!!.setOnClickListener {
                    acceptAction()
                    dialog.dismiss()
                }
            }

            14 -> {
                onListUpdated(o as List<*>?)
            }

            else -> {
                onFileSelected(o as File?)
            }
        }
    }

    /**
     * For code 1 the string is a message id passed to MessageThreadWorker under the "message_id"
     * input key; codes 10 and others use it as a search query.
     */
    private fun onQueryReceived(query: String) {
        when (i) {
            1 -> {
                val inputData = Data.Builder()
                    .putString("message_id", query)
                    .build()
                val request = OneTimeWorkRequest.Builder(MessageThreadWorker::class.java)
                    .setInputData(inputData)
                    .build()
                fragment.workManager.enqueue(request)
                // The code-0 callback observes this request's WorkInfo for the view's lifetime, so
                // a failed send is reported through chatViewModel.onMessageSendFailed.
                fragment.workManager.getWorkInfoByIdLiveData(request.id).observe(
                    fragment.viewLifecycleOwner,
                    Observer<Any?>(ThreadCallback(fragment, 0))
                )
            }


            10 -> {
                fragment.chatViewModel.search(query)

            }

            else -> {
                fragment.chatViewModel.search(query)
            }
        }
    }

    /**
     * Code 11 validates a picked file before attaching it and ignores null; every other code
     * passes the file straight to the view model, where a null file throws at the !!.
     */
    private fun onFileSelected(file: File?) {
        when (i) {
            11 -> {
                if (file != null) {
                    val uri: Uri = Uri.fromFile(file)
                    // The resolver may not know a MIME type for a file URI; then the extension
                    // comes from the URI text, so ".../report.pdf" gives "pdf".
                    val type = fragment.requireContext().contentResolver.getType(uri)
                    val extension = type?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
                        ?: MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                    // An unsupported type shows an error and returns before the size check and
                    // attachment.
                    if (!DocumentMimeType.isSupportedExtension(extension)) {
                        fragment.binding.root.showSnackBar(
                            R.string.error_wrong_file_type,
                            true
                        )
                        return
                    }

                    // A null descriptor gives length zero through orZero, so that file goes on to
                    // be attached.
                    val descriptor =
                        fragment.requireContext().contentResolver.openAssetFileDescriptor(uri, "r")
                    // The limit is inclusive: 200,000,000 bytes is accepted and 200,000,001 is
                    // rejected. The descriptor is closed right after its length is read.
                    val canHandle = descriptor?.length.orZero() <= 200000000L // 200 MB
                    descriptor?.close()
                    if (canHandle) {
                        // The attachment is added on the view model's io dispatcher inside the
                        // fragment's lifecycle scope, not the view's.
                        fragment.lifecycleScope.launch(fragment.chatViewModel.dispatchersProvider.io) {
                            fragment.addAttachment(uri)
                        }
                    } else {
                        fragment.binding.root.showSnackBar(
                            R.string.error_attachment_200_mb,
                            true
                        )
                    }
                }
            }


            else -> {
                fragment.chatViewModel.onFileReceived(file!!)
            }
        }

    }


    private fun onListUpdated(newList: List<*>?) {
        when (i) {
            2 -> {
                // A null list changes nothing, not even the label text.
                newList?.let { recipients ->
                    chip@ for (recipient in recipients as List<RecipientUI>) {
                        val chipGroup = fragment.binding.chipGroup!!
                        // Chips are matched by tag, so a recipient whose userId already has a chip
                        // is skipped; chips are only added here, and removal goes through the
                        // close icon to fragment.removeRecipient.
                        for (view in chipGroup.children) {
                            if (view.tag == recipient.userId) {
                                continue@chip
                            }
                        }
                        val lay = fragment.layoutInflater.inflate(
                            R.layout.item_recipients_chip,
                            fragment.binding.chipGroup,
                            false
                        )
                        val chip = lay as Chip
                        chip.tag = recipient.userId
                        chip.text = recipient.fullName
                        chip.isClickable = false
                        chip.isCheckable = false
                        chip.setOnCloseIconClickListener {
                            fragment.removeRecipient(recipient, chip)
                        }
                        chipGroup.addView(chip)
                    }
                    // The prompt shows only when the emitted list is empty; existing chips stay in
                    // the group either way.
                    fragment.binding.labelText.text = if (newList.isEmpty()) fragment.getString(R.string.add_recipient_lower) else ""
                }

            }


            12 -> {
                // This value is the signed-in user's role, and the when below compares it with
                // role strings.
                val currentUsername =
                    fragment.chatViewModel.userState().value.role

                // Guardians and students only see staff members as recipients
                val filteredList = when (currentUsername){
                    "guardian" -> (newList as List<RecipientUI>).filter { it.role == R.string.role_staff }
                    "student"-> (newList as List<RecipientUI>).filter { it.role == R.string.role_staff }
                    else ->
                        (newList as List<RecipientUI>?)
                }


                // Roles other than guardian and student pass the list through unfiltered, so a
                // null list reaches submitList.
                fragment.recipientsAdapter.submitList(filteredList)
            }

            4 -> {
                // Images go to the form container; a null list throws at the !!.
                fragment.binding.containerForm.setImages(newList!! as List<AttachmentUI>)


            }

            5 -> {
                // Documents use the same container and the same rule on null as images.
                fragment.binding.containerForm.setDocuments(newList!! as List<AttachmentUI>)

            }

            else -> {
                // Code 14, and any other code that reaches this helper, adds the list to the view
                // model as attachments, and a null list does nothing.
                if (newList != null) {
                    fragment.chatViewModel.addAttachments(newList as List<Attachment>)
                }
            }
        }
    }
}
