/*
 * Binds a paged feed of assignments and announcements to a RecyclerView, picking a row layout by
 * item type, with null placeholders treated as assignments. Each bind splits the item's
 * attachments into documents, shown in an expandable list, and images, shown in a carousel with
 * the first image as a thumbnail. Attachment taps go through ItemAttachmentClick or
 * SectionAttachmentClick to the attachmentClick lambda, with an index into the full list. Long
 * text goes through setExpandableText, whose callback makes the holder reveal the expand button
 * that every bind hides first. Tapping a row folds or unfolds its text and attachments together,
 * and each bound item is finally passed to viewModel.addPendingAction.
 */
package attachments

import com.branelor.attachments.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import app.binding2.AttachmentDetailsBinding
import app.binding2.ExpandableAttachmentBinding
import carousel.ImageAttachmentAdapter
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.attachments.ui.models.AttachmentUI
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.carousel.CarouselLayoutManager
import common.orFalse
import extensions.isNotNullOrEmpty
import extensions.orZero
import app.flags.RoomsFlags
import holders.ClickEventHolder
import app.attachments.ui.AttachmentMenuClickListener
import media.MimeCategory
import streams.ui.AnnouncementUI
import streams.ui.AssignmentUI2 as AssignmentUI
import streams.ui.AnnouncementRequest as StreamItemUI
import streams.ui.AssignmentStatus as TurnInStatus
import units.dpToPx
import app.streams.AttachmentViewModel
import sytalix.details.SchoolDiffCallback

/**
 * viewModel supplies the current user, the flags and the click handlers, and receives
 * addPendingAction; attachmentClick gets an item's full attachment list and the tapped index.
 */
class AttachmentAdapter(
    val viewModel: AttachmentViewModel,
    val attachmentClick: (List<AttachmentUI>, Int) -> Unit,
) : PagingDataAdapter<StreamItemUI, ClickEventHolder>(
    DIFF_CALLBACK,
) {

    /**
     * Uses each holder's layout id as its view type, and a null placeholder gets the assignment
     * layout. The when has no else, so the compiler requires these cases to cover StreamItemUI.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is AssignmentUI, null -> ItemViewHolder.viewType
            is AnnouncementUI -> SectionViewHolder.viewType
        }
    }

    override fun onBindViewHolder(holder: ClickEventHolder, position: Int) {
        // A null placeholder leaves the holder untouched and skips addPendingAction.
        getItem(position)?.let { item ->
            when (holder) {
                is SectionViewHolder -> holder.binding.run {
                    // The holder type was picked from this item's type in getItemViewType, so the
                    // cast matches; a mismatch would throw ClassCastException.
                    item as AnnouncementUI
                    // Inside run the binding is the nearest receiver, so this sets the binding's
                    // viewModel variable, not the adapter's property of the same name.
                    viewModel = item
                    // Hidden on every bind, recycled holders included; only onProgressClicked,
                    // reached through the setExpandableText callback below, shows it again.
                    expandButton.visibility = View.GONE
                    if (item.attachments.isNotEmpty()) {
                        container.visibility = View.VISIBLE
                        // Example: attachments [pdf, photo, photo] give documentAttachments [pdf]
                        // and imageAttachments [photo, photo].
                        val documentAttachments =
                            item.attachments.filter { it.fileType != MimeCategory.IMAGE }
                        val imageAttachments =
                            item.attachments.filter { it.fileType == MimeCategory.IMAGE }

                        attachmentList.run {
                            // The document list still receives an empty list when every attachment
                            // is an image; it is only hidden.
                            isVisible = documentAttachments.isNotEmpty()
                            showAttachments(documentAttachments)
                            setAttachmentClick(
                                SectionAttachmentClick(
                                    holder.adapter,
                                    item,
                                )
                            )
                        }

                        recyclerView.run {
                            isVisible = imageAttachments.isNullOrEmpty().not()
                            // Reads back the visibility set on the line above, so a new
                            // ImageAttachmentAdapter and CarouselLayoutManager are built on each
                            // bind that has images and skipped otherwise.
                            if (visibility == View.VISIBLE) {
                                adapter = ImageAttachmentAdapter(
                                    SectionAttachmentClick(
                                        holder.adapter,
                                        item
                                    )
                                ).apply {
                                    submitList(imageAttachments)
                                }
                                layoutManager =
                                    CarouselLayoutManager()
                            }
                        }

                        trailingIcon.run {
                            // The first image doubles as the trailing icon; with no images the
                            // icon is hidden and gets no new listener.
                            val action = imageAttachments.firstOrNull()
                            isVisible = action != null
                            if (action != null) {
                                // An empty thumbnail falls back to the full url; the image is
                                // center-cropped with corners of 8 dp converted to pixels.
                                Glide
                                    .with(this)
                                    .load(action.thumbnail.ifEmpty { null } ?: action.url)
                                    .transform(
                                        CenterCrop(),
                                        RoundedCorners(
                                            8.dpToPx(),
                                        ),
                                    )
                                    .into(this)

                                // The index is into the full attachments list, not
                                // imageAttachments: for [pdf, photo] it is 1. indexOf matches by
                                // equals, so a duplicate attachment resolves to its first copy.
                                val imagePosition = item.attachments.indexOf(action)
                                setOnClickListener(
                                    AttachmentMenuClickListener(
                                        holder.adapter,
                                        item,
                                        imagePosition,
                                        2,
                                    ),
                                )
                            }
                        }
                    } else {
                        // With no attachments only the container's visibility changes; the list,
                        // carousel and icon are not rebound.
                        container.visibility = View.GONE
                    }
                    // The label is chosen from the description's state before this bind sets its
                    // text: show_more unless showingMore is set, then show_less.
                    var descriptionViewText: String? =
                        holder.itemView.context.getString(R.string.show_more)
                    if (descriptionView.showingMore) {
                        descriptionViewText = null
                    }
                    nameView.text = descriptionViewText
                        ?: holder.itemView.context.getString(R.string.show_less)
                    descriptionView.run {
                        // A row that is not overdue shows content, or time when content is null,
                        // while an overdue row always shows time. When the callback reports true,
                        // the holder reveals the expand button.
                        setExpandableText(
                            if (!item.isOverdue) {
                                item.content ?: item.time
                            } else {
                                item.time
                            },
                            true,
                            true,
                            false,
                        ) {
                            if (it) {
                                holder.onProgressClicked()
                            }
                        }
                        // Reads the text that setExpandableText has just set, so it must follow
                        // that call; empty text then hides the view.
                        contentDescription = text

                        isVisible = text.isNotEmpty()
                    }

                    // Overdue rows get the expand_more icon and others expand_less; the button's
                    // click opens details by id whatever the icon.
                    if (item.isOverdue) {
                        expandButton.icon = ContextCompat.getDrawable(
                            root.context,
                            R.drawable.expand_more,
                        )
                    } else {
                        expandButton.icon = ContextCompat.getDrawable(
                            root.context,
                            R.drawable.expand_less,
                        )
                    }
                    // The expand button opens the announcement's details sheet
                    // (app.attachments.coroutines.TaggedClickListener's kind 28, an R8-merged group
                    // out of the build, with OpenStreamCoroutine, which exists nowhere).
                    expandButton.setOnClickListener { holder.adapter.viewModel.announcementClick.setValue(item.id) }
                    // TaggedClickListener's kind 29 (an R8-merged group out of the build): the
                    // text and the attachments fold and unfold.
                    val listener = View.OnClickListener {
                        // Toggles first, then labels from expanded: a still-collapsed view reads
                        // show_more, otherwise takeIf yields null and show_less is used.
                        holder.binding.descriptionView.toggle()
                        val binding = holder.binding
                        val toggleLabel = holder.itemView.context.getString(R.string.show_more)
                            .takeIf { !binding.descriptionView.expanded }
                        val defaultLabel = holder.itemView.context.getString(R.string.show_less)
                        binding.nameView.text = toggleLabel ?: defaultLabel
                        // Attachments fold with the text only when there are some, as
                        // ActionClickListener does for assignment rows.
                        if (item.attachments.isNotEmpty()) {
                            ExpandableAttachmentList.toggleExpanded(binding.attachmentList)
                        }
                    }
                    // One listener serves the root, the description and the label, so tapping any
                    // of them folds or unfolds the row.
                    root.setOnClickListener(listener)
                    descriptionView.setOnClickListener(listener)
                    nameView.setOnClickListener(listener)
                    // Applies bound variables now, so a recycled row does not show the previous
                    // item's data until the next frame.
                    executePendingBindings()
                }
                is ItemViewHolder -> holder.binding.run {
                    // The cast holds because ItemViewHolder is chosen for AssignmentUI items and
                    // for null placeholders, and null items never reach this point.
                    item as AssignmentUI
                    setViewModel(item)
                    // Hidden on each bind; ItemViewHolder.onProgressClicked shows it again when
                    // the body's setExpandableText callback reports true.
                    primaryButton.visibility = View.GONE

                    //attachment list
                    if (item.attachments.isNotEmpty()) {
                        container.visibility = View.VISIBLE
                        //separate attachments from images
                        val documentAttachments =
                            item.attachments.filter { it.fileType != MimeCategory.IMAGE }
                        val imageAttachments =
                            item.attachments.filter { it.fileType == MimeCategory.IMAGE }

                        attachmentList.run {
                            isVisible = documentAttachments.isNotEmpty()
                            showAttachments(documentAttachments)
                            // The document list and the carousel share ItemAttachmentClick, so
                            // both report indexes into the full attachment list.
                            setAttachmentClick(ItemAttachmentClick(holder.adapter, item))
                        }

                        recyclerView.run {
                            isVisible = imageAttachments.isNullOrEmpty().not()
                            if (visibility == View.VISIBLE) {
                                adapter = ImageAttachmentAdapter(ItemAttachmentClick(holder.adapter, item)).apply {
                                    submitList(imageAttachments)
                                }
                                layoutManager =
                                    CarouselLayoutManager()
                            }
                        }

                        // Same first-image thumbnail as the announcement row, shown here in
                        // thumbnailView.
                        thumbnailView.run {
                            val action = imageAttachments.firstOrNull()
                            isVisible = action != null
                            if (action != null) {
                                Glide
                                    .with(this)
                                    .load(action.thumbnail.ifEmpty { null } ?: action.url)
                                    .transform(
                                        CenterCrop(),
                                        RoundedCorners(
                                            8.dpToPx(),
                                        ),
                                    )
                                    .into(this)

                                // An index into all attachments, as for announcements: [photo,
                                // pdf, photo] gives 0.
                                val imagePosition = item.attachments.indexOf(action)
                                setOnClickListener(
                                    AttachmentMenuClickListener(
                                        holder.adapter,
                                        item,
                                        imagePosition,
                                        3,
                                    ),
                                )
                            }
                        }
                    } else {
                        container.visibility = View.GONE
                    }


                    // Guardians and past-due items always get score_line_view; otherwise
                    // NEEDS_REVIEW gives view, REVIEWED gives returned and any other status gives
                    // add. Example: a non-guardian's REVIEWED, not past-due item reads
                    // score_line_returned.
                    secondaryButton.text = if (holder.adapter.viewModel.currentUser.value?.isGuardian().orFalse()) {
                        secondaryButton.resources.getText(R.string.score_line_view)
                    } else {
                        if (item.isPastDue()) {
                            secondaryButton.resources.getText(R.string.score_line_view)
                        } else {
                            when (item.submission.status) {
                                TurnInStatus.NEEDS_REVIEW -> secondaryButton.resources.getText(
                                    R.string.score_line_view,
                                )

                                TurnInStatus.REVIEWED -> secondaryButton.resources.getText(
                                    R.string.score_line_returned,
                                )

                                else -> secondaryButton.resources.getText(
                                    R.string.score_line_add,
                                )
                            }
                        }
                    }
                    // Copies the resolved label so that screen readers announce the same text.
                    secondaryButton.contentDescription = secondaryButton.text
                    // Action 0 makes ItemClickListener call viewModel.onItemClick directly.
                    secondaryButton.setOnClickListener(ItemClickListener(0, holder.adapter, item))

                    // Overdue rows show the author; others show the title, or the author when the
                    // title is empty.
                    notesView.text = if (item.isOverdue) {
                        item.author.name
                    } else {
                        item.title.ifEmpty { item.author.name }
                    }

                    var statusViewText: String? =
                        holder.itemView.context.getString(R.string.show_more)
                    if (bodyView.showingMore) {
                        statusViewText = null
                    }
                    statusView.text = statusViewText
                        ?: holder.itemView.context.getString(R.string.show_less)
                    // Same text choice as announcement rows with the branches swapped: overdue
                    // shows time, otherwise content, or time when content is null.
                    bodyView.run {
                        setExpandableText(
                            if (item.isOverdue) {
                                item.time
                            } else {
                                item.content ?: item.time
                            },
                            true,
                            true,
                            false,
                        ) {
                            if (it) {
                                holder.onProgressClicked()
                            }
                        }
                        contentDescription = text

                        // Set after the text is assigned, so an empty body drops out of the
                        // layout.
                        isGone = text.isEmpty()
                    }

                    if (item.isOverdue) {
                        primaryButton.icon = ContextCompat.getDrawable(
                            root.context,
                            R.drawable.expand_more,
                        )
                    } else {
                        primaryButton.icon = ContextCompat.getDrawable(
                            root.context,
                            R.drawable.expand_less,
                        )

                    }
                    // Action 1 makes ItemClickListener launch onEveryoneClick in the view model's
                    // scope.
                    primaryButton.setOnClickListener(ItemClickListener(1, holder.adapter, item))
                    dateView.isVisible = item.googleClassroomId.length > 0
                    // A classroom-linked item or the enabled sunset flag makes the button
                    // invisible but still laid out; otherwise null goes through orZero. flags must
                    // be a RoomsFlags or the cast throws.
                    secondaryButton.visibility = (
                        if (item.googleClassroomId.length > 0 || (holder.adapter.viewModel.flags as RoomsFlags).isRoomsSunsetAssignmentsEnabled2()) {
                            View.INVISIBLE
                        } else {
                            null
                        }
                        ).orZero()
                    // One ActionClickListener serves the root, notes, body and status views, so a
                    // tap on any of them toggles the whole row.
                    val listener = ActionClickListener(holder, item)
                    typeLabel.text =
                        holder.itemView.context.getString(
                            R.string.author_and_date,
                            item.author.name,
                            item.date,
                        )
                    root.setOnClickListener(listener)
                    notesView.setOnClickListener(listener)
                    bodyView.setOnClickListener(listener)
                    statusView.setOnClickListener(listener)
                    avatarView.isVisible = item.streamId.isNotNullOrEmpty()
                    // Must follow the secondaryButton visibility step above, since it reads the
                    // visibility set there.
                    rootLayout.isVisible =
                        item.streamId.isNotNullOrEmpty() || secondaryButton.isVisible
                    executePendingBindings()
                }
            }
            // Runs for each non-null item after either row type binds, with the adapter position
            // it was bound at.
            viewModel.addPendingAction(position, item)
        }
    }

    /**
     * Any view type other than the assignment layout id builds an announcement row; rows are
     * inflated unattached because RecyclerView attaches them itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClickEventHolder {
        return when (viewType) {
            ItemViewHolder.viewType -> ItemViewHolder(
                this@AttachmentAdapter,
                AttachmentDetailsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
            )

            else -> SectionViewHolder(
                this@AttachmentAdapter,
                ExpandableAttachmentBinding.inflate(
                    LayoutInflater.from(
                        parent.context,
                    ),
                    parent,
                    false,
                ),
            )
        }
    }

    companion object {
        /**
         * Kept in the companion because a superclass constructor argument cannot reference the
         * instance being built.
         */
        val DIFF_CALLBACK = SchoolDiffCallback<StreamItemUI>(14)
    }
}
