package app.announcements.detail

import Ji.x_2
import android.view.View
import androidx.core.view.isVisible
import carousel.ImageCarouselAdapter
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import com.branelor.rooms.streams.ui.models.StreamListItemUI
import com.bumptech.glide.Glide
import com.google.android.material.carousel.CarouselLayoutManager
import common.DimensionUtils
import images.ImageClickCallback
import menus.MenuItemClickListener
import mime.MimeCategory
import navigation.NavigationClickListener
import streams.AttachmentClickListener
import utils.CollectionUtils

class AnnouncementBinder(
    private val fragment: AnnouncementDetailFragment,
) : (StreamListItemUI.AnnouncementUI) -> Unit {
    /**
     * Fills the detail view from one announcement and marks the detail as visible in the shared
     * view model.
     */
    override fun invoke(p1: StreamListItemUI.AnnouncementUI) {
        fragment.binding.announcementContent.visibility = View.VISIBLE

        fragment.binding.announcement = p1

        fragment.sharedViewModelDelegate.value.detailVisible.set(true)

        if (p1.attachments.isNotEmpty()) {
            fragment.binding.attachmentsView.visibility = View.VISIBLE

            // Attachments split by type: images go to the carousel and header, everything else to
            // the file list.
            val files = p1.attachments.filter { it.fileType != MimeCategory.IMAGE }
            val images = p1.attachments.filter { it.fileType == MimeCategory.IMAGE }

            if (files.isNotEmpty()) {
                fragment.fileAdapter.submitList(files)
                // The click handler is set only when there are non-image files, so an adapter left
                // from an earlier announcement keeps its old handler.
                fragment.fileAdapter.setAttachmentClick(AnnouncementDetailCallback(fragment, 1))
            }

            fragment.binding.imagesCarousel.isVisible = !CollectionUtils.isNullOrEmpty(images)
            if (fragment.binding.imagesCarousel.isVisible) {
                val imageAdapter = ImageCarouselAdapter(ImageClickCallback(2, fragment, p1))
                imageAdapter.setItems(images)

                fragment.binding.imagesCarousel.apply {
                    adapter = imageAdapter
                    layoutManager = CarouselLayoutManager()
                }
            }

            fragment.binding.headerImage.apply {
                // The header image comes from the images list; when none is picked the header is
                // hidden and gets no click listener.
                val image = x_2.s1(images)
                isVisible = image != null

                if (image != null) {
                    Glide.with(this)
                        .load(image.url)
                        .transform(Bb.h_2(), Bb.B_2(DimensionUtils.dpToPx(8)))
                        .into(this)

                    // Index is taken in the full attachments list, not the images list, so the
                    // viewer opens the same item.
                    val index = p1.attachments.indexOf(image)
                    setOnClickListener(AttachmentClickListener(fragment, p1, index, 4))
                }
            }
        } else fragment.binding.attachmentsView.visibility = View.GONE

        fragment.binding.tvGoogleClassroom.isVisible = p1.googleClassroomId.isNotEmpty()
        fragment.binding.attachments.isVisible = p1.attachments.isNotEmpty()

        fragment.setupBody(p1.body)

        // With no class group the subtitle is the author alone; otherwise "author | group", e.g.
        // "Ann | Math 3".
        fragment.binding.tvSubtitle.text = if (!p1.classGroup.isNullOrEmpty()) {
            val author = p1.author
            // A class group name set on the fragment takes precedence over the announcement's
            val classGroup =
                (if (fragment.classGroupName.isNotEmpty()) null
                else p1.classGroup) ?: fragment.classGroupName
            "$author | $classGroup"
        } else p1.author

        fragment.binding.toolbar.apply {
            setOnMenuItemClickListener(MenuItemClickListener(
                5,
                fragment,
                p1
            ))
            setNavigationOnClickListener(NavigationClickListener(
                5,
                fragment
            ))
        }
    }
}
