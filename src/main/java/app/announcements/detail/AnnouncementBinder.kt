/*
 * Fills the announcement detail sheet from one AnnouncementUI each time it is invoked. It shows
 * the content, splits the attachments into files and images, and wires the file list, the image
 * carousel and a single header image. It then builds the subtitle and installs the toolbar
 * handlers. All state lives on the fragment's binding, adapters and view models, and the binder
 * keeps only the fragment reference. Clicks that open the attachment viewer pass an index into the
 * full attachment list, not into the filtered file or image list.
 */
package app.announcements.detail

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.core.view.isVisible
import carousel.ImageCarouselAdapter
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import com.branelor.rooms.streams.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import androidx.navigation.fragment.findNavController
import com.google.android.material.carousel.CarouselLayoutManager
import common.DimensionUtils
import kotlinx.coroutines.launch
import mime.MimeCategory
import streams.ui.AnnouncementUI
import app.attachments.ui.AttachmentMenuClickListener
import utils.CollectionUtils
import navigation.openAttachmentViewer

class AnnouncementBinder(
    private val fragment: AnnouncementDetailFragment,
) : (AnnouncementUI) -> Unit {
    override fun invoke(p1: AnnouncementUI) {
        fragment.binding.announcementContent.visibility = View.VISIBLE

        fragment.binding.announcement = p1

        fragment.sharedViewModel.detailVisible.set(true)

        if (p1.attachments.isNotEmpty()) {
            fragment.binding.attachmentsView.visibility = View.VISIBLE

            // The split is by MIME category: anything not classed as an image goes to the file
            // list, so the two lists together hold every attachment exactly once.
            val files = p1.attachments.filter { MimeCategory.fromMimeType(it.mimeType) != MimeCategory.IMAGE }
            val images = p1.attachments.filter { MimeCategory.fromMimeType(it.mimeType) == MimeCategory.IMAGE }

            // With no files, the file adapter is not touched here and keeps whatever list and
            // click handler it already had.
            if (files.isNotEmpty()) {
                fragment.fileAdapter.attachments = files
                fragment.fileAdapter.notifyDataSetChanged()
                // Kind 1 in AnnouncementDetailCallback dismisses the sheet and opens the viewer at
                // the clicked file's position in the currently loaded announcement.
                fragment.fileAdapter.onAttachmentClick = AnnouncementDetailCallback(fragment, 1)
            }

            fragment.binding.imagesCarousel.isVisible = !CollectionUtils.isNullOrEmpty(images)
            if (fragment.binding.imagesCarousel.isVisible) {
                // An image opens the viewer at its place among all attachments (NewsItemActions'
                // kind 2, an R8-merged group out of the build).
                val imageAdapter = ImageCarouselAdapter { attachment ->
                    fragment.dismiss()
                    // The index is taken among all attachments, not among the images. With [pdf,
                    // img1, img2], tapping img2 starts the viewer at 2. indexOf matches by
                    // equality, so equal duplicates resolve to the first one.
                    val start = p1.attachments.indexOf(attachment)
                    fragment.findNavController().openAttachmentViewer(p1.attachments, start)
                }
                imageAdapter.setItems(images)

                fragment.binding.imagesCarousel.apply {
                    adapter = imageAdapter
                    layoutManager = CarouselLayoutManager()
                }
            }

            fragment.binding.headerImage.apply {
                // singleOrNull yields an image only when there is exactly one. With zero or
                // several images the header is hidden, while the carousel above shows whenever any
                // image exists, so a lone image appears in both places.
                val image = images.singleOrNull()
                isVisible = image != null

                if (image != null) {
                    Glide.with(this)
                        .load(image.url)
                        .transform(CenterCrop(), RoundedCorners(DimensionUtils.dpToPx(8)))
                        .into(this)

                    val index = p1.attachments.indexOf(image)
                    // The listener gets the image's index in the full attachment list, the same
                    // convention the carousel uses.
                    setOnClickListener(AttachmentMenuClickListener(fragment, p1, index, 4))
                }
            }
        } else fragment.binding.attachmentsView.visibility = View.GONE

        fragment.binding.tvGoogleClassroom.isVisible = p1.googleClassroomId.isNotEmpty()
        fragment.binding.attachments.isVisible = p1.attachments.isNotEmpty()

        fragment.setupBody(p1.content)

        // With author "A" and className "Math", an empty fragment classGroupName gives "A | Math"
        // and a classGroupName of "7B" gives "A | 7B". A null or empty className gives just "A".
        fragment.binding.tvSubtitle.text = if (!p1.className.isNullOrEmpty()) {
            val author = p1.author.name
            // A class group name set on the fragment takes precedence over the announcement's
            val classGroup =
                (if (fragment.classGroupName.isNotEmpty()) null
                else p1.className) ?: fragment.classGroupName
            "$author | $classGroup"
        } else p1.author.name

        fragment.binding.toolbar.apply {
            // StaffCallbackDispatcher's menu case and ClickRouter's kind 5 (R8-merged groups out of
            // the build); the sheet holds no controller to deactivate.
            setOnMenuItemClickListener { item ->
                val announcement = p1
                when (item.itemId) {
                    R.id.translate_menu_item -> {
                        val vm = fragment.viewModel
                        val wardId = fragment.sourceId
                        // Runs in the view model's scope, so closing the sheet does not cancel it.
                        // The translator posts its result to the view model rather than returning
                        // it here.
                        vm.viewModelScope.launch {
                            AnnouncementTranslator(vm, announcement, wardId).translate()
                        }
                        // Returning true marks the item as handled; any other id falls through to
                        // false.
                        true
                    }
                    R.id.copy_menu_item -> {
                        AnnouncementDetailFragment.copyToClipboard(fragment, announcement.content)
                        true
                    }
                    else -> false
                }
            }
            setNavigationOnClickListener { fragment.dismiss() }
        }
    }
}
