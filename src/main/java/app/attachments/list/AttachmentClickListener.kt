/*
 * Handles a click on one of two kinds of row, chosen by the constructor that built the listener
 * and recorded in kind. For an attachment row, the item goes to the adapter's click callback. When
 * that callback is unset, the handler navigates instead, passing the adapter's whole list and the
 * row's position. For a staff contact row, the text becomes a view, email-chooser or call intent,
 * which is posted to the view model's intents. Fields are stored as Any or ViewHolder and cast
 * back in onClick, so each branch relies on the constructor having stored the matching types.
 */
package app.attachments.list

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.branelor.attachments.ui.models.AttachmentUI
import com.launchdarkly.sdk.android.N_2
import navigation.FirebaseProvider
import staff.StaffMemberViewHolder
import staff.StaffMemberViewModel

class AttachmentClickListener : View.OnClickListener {

    // 0 for an attachment item, 1 for a staff member contact item
    val kind: Int
    val viewModel: Any
    /**
     * For kind 0 this is the row position passed to navigation. For kind 1 it is compared with two
     * fixed values to choose the intent.
     */
    val source: Int

    val content: Any
    val adapter: ViewHolder

    constructor(adapter: AttachmentsAdapter, item: AttachmentUI, viewHolder: AttachmentViewHolder, pos: Int) {
        this.kind = 0
        this.viewModel = adapter
        this.content = item
        this.adapter = viewHolder
        this.source = pos
    }

    constructor(viewModel: StaffMemberViewModel, viewType: Int, content: String, adapter: StaffMemberViewHolder) {
        this.kind = 1
        this.viewModel = viewModel
        this.source = viewType
        this.content = content
        this.adapter = adapter
    }

    override fun onClick(v: View) {
        when (this.kind) {
            0 -> {
                val attachments = (viewModel as AttachmentsAdapter).onAttachmentClick
                val attachment = content as AttachmentUI
                if (attachments == null) {
                    FirebaseProvider.navigateToAttachment(
                        N_2.a((adapter as AttachmentViewHolder).binding.L),
                        (viewModel as AttachmentsAdapter).attachments,
                        source
                    )
                } else {
                    attachments.invoke(attachment)
                }
            }
            else -> {
                val element = this.content as String
                val intent: Intent
                // Any source other than the two listed values falls through to a call intent built
                // from the same text.
                intent = when (source) {
                    2132018261 -> {
                        Intent("android.intent.action.VIEW", Uri.parse(element)).apply {
                            putExtra("url", element)
                        }
                    }

                    2132017430 -> {
                        Intent.createChooser(
                            Intent("android.intent.action.SENDTO", Uri.parse("mailto:$element")),
                            (adapter as StaffMemberViewHolder).binding.L.context.getString(2132018092)
                        )
                    }

                    else -> {
                        Intent("android.intent.action.CALL").apply {
                            data = Uri.parse("tel:$element")
                        }
                    }
                }

                (viewModel as StaffMemberViewModel).intents.post(intent)
            }
        }
    }
}
