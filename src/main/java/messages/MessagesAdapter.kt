/*
 * Pages message threads into list rows. The PagingDataAdapter diffs MessageUI items with
 * DIFF_CALLBACK, onCreateViewHolder inflates item_message, and onBindViewHolder fills a row from
 * its thread and forwards taps to onMessageClicked.
 */
package messages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.paging.PagingDataAdapter
import app.notification.binding.NotificationCenterViewModel
import app.ui.controls.loadAvatar
import app.work.scheduling.ItemMessageBinding
import com.branelor.notification.center.R
import com.branelor.notification.center.ui.models.MessageUI
import sytalix.details.SchoolDiffCallback

class MessagesAdapter(
    val viewModel: NotificationCenterViewModel,
    val onMessageClicked: (MessageUI) -> Unit
) : PagingDataAdapter<MessageUI, MessageViewHolder>(
    DIFF_CALLBACK
) {

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {

        val binding = holder.binding
        // Binds only when the item at this position is loaded, since getItem yields null
        // otherwise.
        getItem(position)?.run {

            binding.tvParticipants.isGone = isGroup.not()

            // Group threads show at most two participant names. When extraParticipants() is above
            // zero, the suffix after them is extra_recipients formatted with that count; otherwise
            // the suffix is empty. For example, four participants give the first two names, a
            // separator, and then the suffix.
            binding.tvParticipants.text = if(isGroup)threadParticipants
                .joinToString(limit = 2, truncated = binding.root.context.takeIf { extraParticipants() > 0 }
                    ?.getString(R.string.extra_recipients, extraParticipants()).orEmpty(),
                    transform = ThreadNameSelector.PARTICIPANT_NAME)
                else ""



            binding.vDivider.isGone = isGroup.not()

            binding.ivAuthorAvatar.loadAvatar(author.avatarUrl, author.fullName)

            binding.tvAuthorName.text = author.fullName
            binding.tvContent.text = content

            // The badge marks unseen threads; INVISIBLE rather than GONE keeps its space in the
            // layout.
            binding.tvBadge.isInvisible = seen

            binding.tvPublishedAt.text = publishedAt

            // Capitalize the first letter of the relative time text
            binding.tvPublishedAt.text = binding.tvPublishedAt.text.toString().replaceFirstChar { it.uppercase() }

            binding.chipClassName.text = binding.root.context.getString(R.string.global_template_class_name, className)
            // Ward names are joined by a bare comma, and each name is "first last".
            binding.chipWards.text = binding.root.context.getString(
                R.string.global_template_student_names,
                wards.joinToString(separator = ",", transform = ThreadNameSelector.WARD_NAME)
            )
            // Set again on every bind, so a recycled row reports the thread it now shows.
            binding.root.setOnClickListener {
                onMessageClicked(this)
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder =
        MessageViewHolder(
            this, ItemMessageBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_message, parent, false)
            )
        )

    companion object {
        private val DIFF_CALLBACK = SchoolDiffCallback<MessageUI>(9)
    }
}
