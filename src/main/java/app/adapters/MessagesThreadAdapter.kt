/*
 * Renders one chat thread as a paged list in which each message gets one of five row layouts.
 * getItemViewType sorts each item by whether it is a separator, whether the current user wrote it
 * and whether it is visible. onCreateViewHolder inflates the matching binding and onBindViewHolder
 * fills it. The holders reach back through holder.adapter to the shared ChatViewModel for the
 * current user id, the selected thread and feature flags, and to the attachment listener and audio
 * objects that each nested AttachmentAdapter receives. Click listeners built on each bind are
 * given the adapter, the MessageUI and a numeric code.
 */
package app.adapters

import androidx.appcompat.content.res.AppCompatResources
import android.graphics.drawable.Drawable
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapters.diff.MultiTypeItemCallback
import app.R
import app.attachments2.AttachmentListener
import app.audio.AudioPlayerAdapter
import app.auth.continuation.AthleticsPagingAdapter
import app.binding.ConversationItemBinding
import app.binding.FabLabelLayoutBinding
import app.binding.FabTextBinding
import app.binding.ItemCardBinding
import app.binding.MessagesGroupHeaderBinding
import app.chat.attachments.AttachmentAdapter
import app.chat.attachments.AttachmentSpacingDecoration
import app.chat.attachments.MessageGravity
import app.chat.messages.ChatViewModel
import app.chat.messages.ThreadCallback
import app.extensions.toBoolean
import app.media.AudioDataHolder
import app.ui.controls.getColorResource
import app.ui.images.setAvatar
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.branelor.chat.ui.models.AssociationUI
import com.branelor.chat.ui.models.MessageUI
import app.chat.domain.MessageType

/**
 * Keeps no row state of its own. Each bind reads the current value of userState() and
 * selectedThread, so a row reflects those values only as of its last bind.
 */
class MessagesThreadAdapter(
    val viewModel: ChatViewModel,
    val listener: AttachmentListener,
    val onMessageOptionsClicked: ThreadCallback,
    val playerAdapter: AudioPlayerAdapter,
    val audioHolder: AudioDataHolder
) : AthleticsPagingAdapter<MessageUI, ViewHolder>(DIFF_CALLBACK) {
    /**
     * Chooses the layout from three facts about the item. A visible message whose createdBy.userId
     * equals the current user's id gives MESSAGE_CONTENT_VIEW, and the same message from another
     * user gives MESSAGE_VIEW. If the message is not visible, the current user's own message gives
     * FOOTER_VIEW and another user's gives DETAILS_VIEW. A separator type is checked before the
     * sender.
     */
    override fun getItemViewType(position: Int): Int {
        val message = getItem(position)
        // getItem may return null. Such an item keeps this default and is inflated as a
        // MessageStatusViewHolder, whose bind then skips it as well.
        var type = MESSAGE_CONTENT_VIEW
        message?.let {
            type = when {
                it.messageType == MessageType.MESSAGE_TYPE_SEPARATOR ->
                    BIND_SEPARATOR
                it.createdBy.userId == viewModel.userState().value.id ->
                    if (it.isVisible) MESSAGE_CONTENT_VIEW else FOOTER_VIEW
                else ->
                    if (it.isVisible) {
                        MESSAGE_VIEW
                    } else {
                        DETAILS_VIEW
                    }
            }
        }

        return type
    }

    /**
     * Dispatches on the holder class rather than on the view type, so each branch must match the
     * binding its holder was created with. Every branch reads the item again and does nothing for
     * null. Separator holders have no branch and get nothing bound.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is MessageActionViewHolder -> {
                // Row for another user's visible message: avatar, name, body, attachments, card
                // styling, note badge, flag icon and resolution footer.
                val message = getItem(position)
                message?.let { messageUI ->

                    holder.binding.ivAvatar.contentDescription = messageUI.createdBy.fullName
                    holder.binding.ivAvatar.setAvatar(
                        messageUI.createdBy.avatarUrl,
                        messageUI.createdBy.fullName,
                        messageUI.createdBy.placeHolderBackgroundColor,
                        messageUI.createdBy.placeHolderFontColor,
                        radius = 8
                    )
                    holder.binding.statusText.text = messageUI.createdBy.fullName
                    holder.binding.statusText.contentDescription = messageUI.createdBy.fullName
                    // Hides the attachment list for a message without attachments. The list
                    // content is only replaced further down, when attachments exist.
                    holder.binding.rvAttachments.isGone = messageUI.messageAttachments.isEmpty()

                    val thread = holder.adapter.viewModel.selectedThread.value
                    // Translation state of the whole thread. The attribution icon below shows only
                    // when the thread is not in translate mode but this message reports
                    // isTranslated.
                    val translated = thread?.translateMessages.toBoolean()
                    val body = messageUI.body
                    holder.binding.titleText.text = body
                    holder.binding.titleText.contentDescription = holder.binding.titleText.text
                    holder.binding.ivGoogleAttribution.isVisible = !translated && messageUI.isTranslated
                    holder.binding.broadcastIndicator.isVisible =
                        messageUI.messageType == MessageType.MESSAGE_TYPE_BROADCAST
                    holder.binding.broadcastIndicatorImage.isVisible =
                        messageUI.messageType == MessageType.MESSAGE_TYPE_BROADCAST
                    // Time, broadcast divider and action button are hidden for this row type, yet
                    // the time text and the click listener are still set on them.
                    holder.binding.timeAgo.isGone = true
                    holder.binding.timeAgo.text = messageUI.createdAt
                    holder.binding.timeAgo.contentDescription = messageUI.createdAt
                    holder.binding.broadcastDivider.isGone = true
                    holder.binding.actionButton.isGone = true
                    // This row passes code 0. Other rows in this adapter pass 1, 2 and 3 on their
                    // own views.
                    holder.binding.actionButton.setOnClickListener(
                        MessageActionClickListener(
                            holder.adapter,
                            messageUI,
                            0
                        )
                    )

                    // Position at bind time, used to look up the neighbouring item.
                    val index = holder.bindingAdapterPosition

                    // In group chats the avatar is shown only on the last message of a run by the same sender
                    if (index + 1 < holder.adapter.snapshot().size) {
                        val isGroupChat = holder.adapter.viewModel.selectedThread.value?.isGroupChat
                        // Outside group chats the avatar is removed from the layout. In a group
                        // chat with items from users 1, 1, 2, the first row sees the same user
                        // next and gets INVISIBLE, which keeps its space so the bubbles stay
                        // aligned. The second row sees user 2 next and gets VISIBLE. The last
                        // position skips this block, since it has no next item.
                        holder.binding.ivAvatar.visibility = if (!isGroupChat.toBoolean()) {
                            View.GONE
                        } else {
                            val nextUser = holder.adapter.getItem(holder.bindingAdapterPosition + 1)?.createdBy?.userId
                            val currentUser = messageUI.createdBy.userId
                            if (nextUser != currentUser) View.VISIBLE else View.INVISIBLE
                        }
                    }

                    // A new AttachmentAdapter is built on every bind with this message and START
                    // gravity. It shares the view model, listener, player adapter and audio holder
                    // with all other rows.
                    if (messageUI.messageAttachments.isNotEmpty()) {
                        val itemDecor = AttachmentSpacingDecoration()
                        val mAdapter = AttachmentAdapter(
                            holder.adapter.viewModel,
                            messageUI,
                            MessageGravity.START,
                            holder.adapter.listener,
                            playerAdapter = holder.adapter.playerAdapter,
                            audioStatus = holder.adapter.audioHolder
                        )
                        // Holders are recycled and addItemDecoration appends, so without this
                        // check each rebind would add another spacing decoration and widen the
                        // gaps.
                        if (holder.binding.rvAttachments.itemDecorationCount == 0) {
                            holder.binding.rvAttachments.addItemDecoration(itemDecor)
                        }
                        holder.binding.rvAttachments.adapter = mAdapter
                        mAdapter.submitList(messageUI.messageAttachments)
                    }

                    // resolveAttribute fills typedVal from the theme's row_background, and
                    // typedVal.data is then used as the colour for default messages.
                    val typedVal = TypedValue()
                    val context = holder.binding.root.context
                    context.theme.resolveAttribute(R.attr.row_background, typedVal, true)

                    // Default messages use the themed row background
                    holder.binding.card.isVisible =
                        messageUI.content.trim().isNotEmpty()
                    // The card above is hidden when the content is blank after trimming, for
                    // example three spaces, though its colour is still set here.
                    if (messageUI.messageType == MessageType.MESSAGE_TYPE_DEFAULT) {
                        holder.binding.card
                            .setCardBackgroundColor(
                                typedVal.data
                            )
                    }
                    // Broadcasts and notes use the elevated surface
                    else if (messageUI.messageType == MessageType.MESSAGE_TYPE_BROADCAST || messageUI.associationUI is AssociationUI.PbisNoteUI) {
                        with(holder.binding.card) {
                            setCardBackgroundColor(this.context.getColor(R.color.elevated_surface))
                            background = AppCompatResources.getDrawable(
                                this.context,
                                R.drawable.rounded_rectangle
                            )
                        }
                    }

                    // A PBIS note association shows the secondary card with the note text as a
                    // badge. Any other association hides it.
                    val isAssociatedNote =
                        messageUI.associationUI is AssociationUI.PbisNoteUI
                    holder.binding.secondaryCard
                        .isVisible = isAssociatedNote
                    if (isAssociatedNote) {
                        holder.binding.secondaryCard
                            .setCardBackgroundColor(
                                holder.binding.secondaryCard
                                    .context
                                    .getColor(R.color.elevated_surface)
                            )
                        // The cast repeats the type check made just above, so it holds here.
                        val note =
                            ((messageUI.associationUI) as AssociationUI.PbisNoteUI).note
                        holder.binding.badgeText.text = note
                    }
                    // The flag icon needs both the message's flag and the flag details allowing
                    // the current user id to see it.
                    holder.binding.ivFlaggedIcon
                        .isVisible = messageUI.isFlagged && messageUI.flagDetails
                        .isFlagVisible(
                            holder.adapter.viewModel.userState().value.id
                        )

                    // When the current user may see the resolution, the footer is filled from a
                    // format string with two arguments: the resolvedAt date first, then its time.
                    if (messageUI.flagDetails
                            .isResolutionVisible(
                                holder.adapter.viewModel.userState().value.id
                            )
                    ) {
                        holder.binding.footerText.isVisible = true
                        holder.binding.footerText.text = context.getString(2132017570)
                            .format(
                                formatFlagDate(messageUI.flagDetails.resolvedAt),
                                formatFlagTime(messageUI.flagDetails.resolvedAt)
                            )
                    } else {
                        holder.binding.footerText.isVisible = false
                    }
                }
            }
            is MessageStatusViewHolder -> {
                // Row for the current user's visible message, and for null items through the
                // default view type.
                val message = getItem(position)
                holder.adapter.apply {
                    holder.binding.apply {
                        message?.let { messageUI ->
                            val isNewVersion = holder.adapter.viewModel.flagManager.isRoomsSunsetAssignmentsEnabled
                            messageText.text = messageUI.content.trim()
                            if (isNewVersion) {
                                // Only with the flag on: the icon shows at position 0 only, with
                                // an outline background once the message is read and a solid
                                // primary one while it is unread. With the flag off the icon is
                                // not touched here.
                                with(iconFirst) {
                                    if(messageUI.markAsRead)setBackgroundResource(R.drawable.icon_color_outline_no_bg) else setBackgroundResource(R.drawable.icon_color_solid_primary)
                                    isVisible =
                                        holder.bindingAdapterPosition == 0
                                }
                            }

                            // The failure icon shows only for status MESSAGE_FAILED.
                            with(ivMessageFailed) {
                                val isFailed = messageUI.status == MESSAGE_FAILED
                                // beginDelayedTransition must run before the visibility change, so
                                // that ChangeBounds records the old layout and animates the shift
                                // of neighbouring views.
                                TransitionManager.beginDelayedTransition(parent as ViewGroup, ChangeBounds())
                                isVisible = isFailed
                            }
                            // The time is shown only at position 0, but its text and description
                            // are always set.
                            with(timeAgo) {
                                isVisible =
                                    holder.bindingAdapterPosition == 0
                                contentDescription = messageUI.createdAt
                                text = messageUI.createdAt
                            }

                            // Assignment associations get an action button with code 1, visible
                            // only when the assignment id is not empty. Other associations hide
                            // the button.
                            val isAssignment =
                                messageUI.associationUI is AssociationUI.AssignmentUI
                            with(actionButton) {
                                if (isAssignment) {
                                    visibility = if ((messageUI.associationUI as AssociationUI.AssignmentUI).id.isNotEmpty())
                                        View.VISIBLE else View.GONE
                                    setOnClickListener(MessageActionClickListener(holder.adapter, messageUI, 1))
                                } else {
                                    isVisible = false
                                }
                            }
                            // recyclerList serves as a status text with a start drawable. Sending
                            // shows tertiary-coloured sending text and no icon, and failed shows
                            // failure-coloured send_failed text with a refresh icon. Any other
                            // status hides it.
                            with(recyclerList) {
                                when (messageUI.status) {
                                    MESSAGE_SENDING,
                                    MESSAGE_FAILED -> {
                                        isVisible = true
                                        val color: Int
                                        val textCode: Int
                                        val drawable: Drawable?
                                        textCode = if (messageUI.status == MESSAGE_FAILED) {
                                            color = context.getColorResource(R.attr.colorFailure)
                                            R.string.send_failed
                                        } else {
                                            color = context.getColorResource(R.attr.textColorTertiary)
                                            R.string.sending
                                        }
                                        // Passing null for sending clears a refresh icon left over
                                        // from a recycled failed row.
                                        drawable = if (messageUI.status == MESSAGE_FAILED) {
                                            ContextCompat.getDrawable(context, R.drawable.refresh)
                                        } else {
                                            null
                                        }
                                        setCompoundDrawablesWithIntrinsicBounds(
                                            drawable,
                                            null,
                                            null,
                                            null
                                        )
                                        setTextColor(color)
                                        text = context.getString(textCode)
                                    }
                                    else -> {
                                        isVisible = false
                                    }
                                }

                                // The listener with code 2 is attached whatever the status, even
                                // when the view is hidden.
                                setOnClickListener(
                                    (
                                        MessageActionClickListener(
                                            holder.adapter,
                                            messageUI,
                                            2
                                        )
                                        )
                                )
                            }

                            // The card hides for blank content. Its click hands the message, the
                            // holder, the feature flag and the adapter to MessageRowClickListener.
                            with(card) {
                                isVisible = messageUI.content.trim().isNotEmpty()
                                setOnClickListener(
                                    MessageRowClickListener(
                                        messageUI,
                                        holder,
                                        isNewVersion,
                                        holder.adapter
                                    )
                                )
                                // Only broadcasts are restyled here, with the elevated surface
                                // colour and the rounded rectangle drawable as background.
                                if (messageUI.messageType == MessageType.MESSAGE_TYPE_BROADCAST) {

                                    setCardBackgroundColor(
                                        context.getColor(R.color.elevated_surface)
                                    )
                                    background = AppCompatResources.getDrawable(
                                        context,
                                        R.drawable.rounded_rectangle
                                    )
                                }
                            }
                            // Same note handling as the other row, but the note text goes to
                            // iconThird.
                            val isAssociatedNote =
                                messageUI.associationUI is AssociationUI.PbisNoteUI
                            with(secondaryCard) {
                                isVisible = isAssociatedNote
                                if (isAssociatedNote) {
                                    setCardBackgroundColor(
                                        context.getColor(R.color.elevated_surface)
                                    )
                                    val note =
                                        ((messageUI.associationUI) as AssociationUI.PbisNoteUI).note
                                    iconThird.text = note
                                }
                            }

                            // Attachments use END gravity here, against START in other users'
                            // rows, with the same one-time decoration check.
                            with(rvAttachments) {
                                isVisible = messageUI.messageAttachments.isNotEmpty()
                                if (messageUI.messageAttachments.isNotEmpty()) {
                                    val itemDecor = AttachmentSpacingDecoration()
                                    val mAdapter = AttachmentAdapter(
                                        holder.adapter.viewModel,
                                        messageUI,
                                        MessageGravity.END,
                                        holder.adapter.listener,
                                        playerAdapter = holder.adapter.playerAdapter,
                                        audioStatus = holder.adapter.audioHolder
                                    )
                                    if (itemDecorationCount == 0) {
                                        addItemDecoration(itemDecor)
                                    }
                                    adapter = mAdapter
                                    mAdapter.submitList(messageUI.messageAttachments)
                                }
                            }

                            // Constraints change only for failed messages. clone copies the
                            // container's current constraints, the connect calls below rewrite
                            // those of the failure icon, the attachments and the status text, and
                            // applyTo writes them back.
                            val constraintSet = ConstraintSet()

                            // A failed message places the failure icon beside the attachments or the card
                            if (messageUI.status == MESSAGE_FAILED) {
                                constraintSet.clone(messageContainer)

                                // Empty content means an attachment-only message, so the icon is
                                // centred on the attachment list: its top and bottom follow
                                // rvAttachments and its end follows the parent.
                                if (messageUI.content.isEmpty()) {
                                    constraintSet.connect(
                                        ivMessageFailed.id,
                                        ConstraintSet.BOTTOM,
                                        rvAttachments.id,
                                        ConstraintSet.BOTTOM,
                                        0
                                    )
                                    constraintSet.connect(
                                        ivMessageFailed.id,
                                        ConstraintSet.END,
                                        ConstraintSet.PARENT_ID,
                                        ConstraintSet.END,
                                        0
                                    )
                                    constraintSet.connect(
                                        ivMessageFailed.id,
                                        ConstraintSet.TOP,
                                        rvAttachments.id,
                                        ConstraintSet.TOP,
                                        0
                                    )
                                    // The attachments end at the icon's start with a margin of 14,
                                    // which ConstraintSet takes in pixels. The status text sits
                                    // below the attachments, with its end at their start.
                                    constraintSet.connect(
                                        rvAttachments.id,
                                        ConstraintSet.END,
                                        ivMessageFailed.id,
                                        ConstraintSet.START,
                                        14
                                    )
                                    constraintSet.connect(
                                        recyclerList.id,
                                        ConstraintSet.END,
                                        rvAttachments.id,
                                        ConstraintSet.START,
                                        0
                                    )
                                    constraintSet.connect(
                                        recyclerList.id,
                                        ConstraintSet.TOP,
                                        rvAttachments.id,
                                        ConstraintSet.BOTTOM,
                                        0
                                    )
                                } else {
                                    // When there is content, the icon is centred on the card
                                    // instead, and the status text starts with the card and sits
                                    // below it.
                                    constraintSet.connect(
                                        ivMessageFailed.id,
                                        ConstraintSet.BOTTOM,
                                        card.id,
                                        ConstraintSet.BOTTOM,
                                        0
                                    )
                                    constraintSet.connect(
                                        ivMessageFailed.id,
                                        ConstraintSet.END,
                                        ConstraintSet.PARENT_ID,
                                        ConstraintSet.END,
                                        0
                                    )
                                    constraintSet.connect(
                                        ivMessageFailed.id,
                                        ConstraintSet.TOP,
                                        card.id,
                                        ConstraintSet.TOP,
                                        0
                                    )
                                    constraintSet.connect(
                                        recyclerList.id,
                                        ConstraintSet.START,
                                        card.id,
                                        ConstraintSet.START,
                                        0
                                    )
                                    constraintSet.connect(
                                        recyclerList.id,
                                        ConstraintSet.TOP,
                                        card.id,
                                        ConstraintSet.BOTTOM,
                                        0
                                    )
                                }

                                // Without applyTo the cloned set has no effect on the views.
                                constraintSet.applyTo(messageContainer)
                            }

                            // The info button is always hidden here, though it still gets a
                            // listener with code 3.
                            with(bInfo) {
                                visibility = View.GONE
                                setOnClickListener(
                                    MessageActionClickListener(
                                        holder.adapter,
                                        messageUI,
                                        3
                                    )
                                )
                            }
                        }
                    }
                }
            }
            is DetailsViewHolder -> {
                // Row for another user's message that is not visible: a fab with an accessibility
                // hint and a status label.
                val message = getItem(position)
                message?.let { messageUI ->
                    with(holder.binding) {
                        // status_hint is formatted with the sender's full name to build the fab's
                        // description.
                        var hint = this.root.context.getString(R.string.status_hint)
                        hint = String.format(hint, messageUI.createdBy.fullName)
                        fab.contentDescription = hint
                        // The label reads resolved unless the flag is both open and unresolved.
                        // isOpen true with isUnresolved true gives not_read, isOpen true with
                        // isUnresolved false gives resolved, and isOpen false gives resolved
                        // either way. Both strings get the resolvedAt date and time.
                        labelText.text = if (messageUI.flagDetails
                                .isOpen
                            .and(messageUI.flagDetails.isUnresolved).not()
                        ) {
                            this.root.context.getString(R.string.resolved)
                                .format(
                                    formatFlagDate(messageUI.flagDetails.resolvedAt),
                                    formatFlagTime(messageUI.flagDetails.resolvedAt)
                                )
                        } else {
                            this.root.context.getString(R.string.not_read)
                                .format(
                                    formatFlagDate(messageUI.flagDetails.resolvedAt),
                                    formatFlagTime(messageUI.flagDetails.resolvedAt)
                                )
                        }
                    }
                }
            }
            is FooterViewHolder -> {
                // Same content as the details row, but for the current user's hidden messages,
                // with the label in a view named label.
                val message = getItem(position)
                message?.let { messageUI ->
                    with(holder.binding) {
                        var hint = this.root.context.getString(R.string.status_hint)
                        hint = String.format(hint, messageUI.createdBy.fullName)
                        fab.contentDescription = hint
                        label.text = if (messageUI.flagDetails
                                .isOpen
                            .and(messageUI.flagDetails.isUnresolved).not()
                        ) {
                            this.root.context.getString(R.string.resolved)
                                .format(
                                    formatFlagDate(messageUI.flagDetails.resolvedAt),
                                    formatFlagTime(messageUI.flagDetails.resolvedAt)
                                )
                        } else {
                            this.root.context.getString(R.string.not_read)
                                .format(
                                    formatFlagDate(messageUI.flagDetails.resolvedAt),
                                    formatFlagTime(messageUI.flagDetails.resolvedAt)
                                )
                        }
                    }
                }
            }
        }
    }

    /**
     * Each view type gets its own binding, inflated against the parent for layout params but not
     * attached, since RecyclerView attaches it itself. An unknown type throws, so any new type
     * returned by getItemViewType needs a branch here.
     */
    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): ViewHolder {
        return when (viewType) {
            MESSAGE_VIEW -> {
                MessageActionViewHolder(
                    this,
                    ItemCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            MESSAGE_CONTENT_VIEW -> {
                MessageStatusViewHolder(
                    adapter = this,
                    binding = ConversationItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            DETAILS_VIEW -> {
                DetailsViewHolder(
                    binding = FabTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            FOOTER_VIEW -> {
                FooterViewHolder(
                    binding = FabLabelLayoutBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            // Separators get a holder built from the root view only, and onBindViewHolder binds
            // nothing for them.
            BIND_SEPARATOR -> {
                MessageSeparatorViewHolder(MessagesGroupHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)
            }
            else -> throw IllegalStateException()
        }
    }

    /** A tap on a message: its options (ThreadCallback 9). */
    fun onMessageClick(message: MessageUI) {
        onMessageOptionsClicked.invoke(message)
    }

    /** A message was deleted: the list reads the stored messages again. */
    fun clearFlag(messageId: String) {
        refresh()
    }

    companion object {
        /**
         * Diff callback shared by every instance of this adapter.
         */
        val DIFF_CALLBACK = MultiTypeItemCallback<MessageUI>(5)

        // View types
        private const val MESSAGE_VIEW = 0
        /**
         * View type values returned by getItemViewType. Each must be distinct and have a branch in
         * onCreateViewHolder.
         */
        private const val MESSAGE_CONTENT_VIEW = 1
        private const val DETAILS_VIEW = 3
        private const val FOOTER_VIEW = 4
        private const val BIND_SEPARATOR = 5

        // Message send states
        private const val MESSAGE_SENDING = 1
        /**
         * Send states compared with MessageUI.status. Any other value hides the status text and
         * the failure icon.
         */
        private const val MESSAGE_FAILED = 2
    }
}
