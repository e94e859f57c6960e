/*
 * Lays out a message composer with an attach button, a text field and two attachment lists for
 * images and documents. Events from both adapters arrive here as AttachmentListener calls and are
 * forwarded to the AttachmentActionListener given to setListener. Until setListener is called,
 * every forwarded event and every send is dropped. The host fills the lists through setDocuments
 * and setImages, which also set each list's visibility, and that visibility decides whether the
 * send button accepts blank text.
 */
package com.branelor.chat.ui.senderbox

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.branelor.attachments.ui.models.AttachmentUI
import attachments.AttachmentActionListener
import attachments.DocumentAdapter
import app.attachments2.AttachmentItemAdapter
import app.attachments2.AttachmentListener
import app.attachments2.SpacingItemDecoration
import com.branelor.chat.R
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.MessagesThreadFragment
import app.chat.messages.SendMessage
import app.collectors.InputOwner
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class SenderCenterBox @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle), AttachmentListener {
    /**
     * Null until setListener is called; every use goes through ?. or a null check.
     */
    private var listener: AttachmentActionListener? = null
    private val imagesAdapter = AttachmentItemAdapter(this)
    private val documentsAdapter = DocumentAdapter(this)
    private val imagesRecyclerView: RecyclerView
    private val documentsRecyclerView: RecyclerView
    private val messageInput: TextInputEditText
    private val attachmentBox: InputOwner

    init {
        ConstraintLayout.inflate(context, R.layout.layout_messages_thread_sender_center_box, this)
        // Each lookup uses !!, so a layout missing any of these IDs throws during construction.
        val documentsLayout: TextInputLayout = findViewById<TextInputLayout>(R.id.documentsLayout)!!
        imagesRecyclerView = findViewById<RecyclerView>(R.id.images_recycler_view)!!
        documentsRecyclerView = findViewById<RecyclerView>(R.id.documents_recycler_view)!!
        messageInput = findViewById<TextInputEditText>(R.id.message_input)!!
        val attachButton: ImageButton = findViewById<ImageButton>(R.id.attach_button)!!

        imagesRecyclerView.addItemDecoration(SpacingItemDecoration())
        imagesRecyclerView.adapter = imagesAdapter
        documentsRecyclerView.adapter = documentsAdapter

        attachButton.setOnClickListener {
            listener?.openAttachmentsIntent()
        }

        // The send button, ClickActionListener's case 12 copied: blank text is sent only with an
        // attachment or a preview showing; the input is cleared after onSend has the text.
        documentsLayout.setEndIconOnClickListener {
            val text = documentsLayout.editText?.text
            // Example: text of two spaces with one image queued leaves the images list VISIBLE, so
            // the blank text is sent. The same text with both lists GONE does nothing and leaves
            // the field untouched.
            val callback =
                if (documentsRecyclerView.visibility == View.VISIBLE ||
                    imagesRecyclerView.visibility == View.VISIBLE ||
                    text?.let { !it.isBlank() } == true
                ) onSend else null
            if (callback != null) {
                // The lambda reads onSend only at click time, after construction has finished, so
                // the property is already set even though it is declared below init.
                onSend.invoke(text.toString())
                text?.clear()
                documentsLayout.refreshEndIconDrawableState()
            }
        }

        // InputOwner gets the text layout, both lists and a callback that asks the listener to
        // drop every attachment; refresh is called on it after each list update.
        attachmentBox =
            InputOwner(documentsLayout, documentsRecyclerView, imagesRecyclerView) {
                listener?.removeAllAttachments()
            }

    }

    override fun onAttachmentClicked(attachment: AttachmentUI) {
        listener?.onAttachmentClicked(attachment)
    }

    override fun onAttachmentLongPressed(attachment: AttachmentUI) {}
    override fun onMessageAttachmentSelected(
        message: MessageUI, attachment: AttachmentUI, isImage: Boolean
    ) {
    }

    override fun onAttachmentDownloadRequested(attachment: AttachmentUI) {
        listener?.onAttachmentDownloadRequested(attachment)

    }

    override fun onAttachmentRemoved(attachment: AttachmentUI) {
        listener?.onAttachmentRemoved(attachment)
    }

    fun setDocuments(documents: List<AttachmentUI>) {
        documentsAdapter.submitList(documents)
        // An empty list hides the view with GONE, so it stops counting as an attachment when the
        // send button checks visibility.
        val vis = if (documents.isEmpty()) View.GONE else View.VISIBLE
        documentsRecyclerView.visibility = vis
        documentsRecyclerView.scrollToPosition(documentsAdapter.itemCount)

        attachmentBox.refresh()
    }

    fun setImages(images: List<AttachmentUI>) {
        imagesAdapter.submitList(images)
        val vis = if (images.isEmpty()) View.GONE else View.VISIBLE
        imagesRecyclerView.visibility = vis
        imagesRecyclerView.scrollToPosition(imagesAdapter.itemCount)
        attachmentBox.refresh()
    }

    /**
     * Sends [message] (ActionDispatcher's case 28 copied): with no listener the text is dropped and
     * nothing is sent.
     */
    private val onSend: (String) -> Unit = { message ->
        val listener = listener
        if (listener != null) {
            // A listener of any other type makes this cast throw ClassCastException; otherwise the
            // text reaches the fragment's view model as a SendMessage action.
            val fragment = listener as MessagesThreadFragment
            fragment.chatViewModel.onAction(SendMessage(message))
        }
    }

    fun setListener(l: AttachmentActionListener) {
        listener = l
    }

}
