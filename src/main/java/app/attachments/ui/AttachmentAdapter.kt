package app.attachments.ui

import Bb.h_2
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import app.attachments.AttachmentItemBinding
import app.attachments.ui.models.ItemWrapper
import app.attachments.ui.models.SubmissionStatus
import app.common.BindingClickListener
import app.common.ImageAttachmentAdapter
import app.core.extensions.orFalse
import app.core.utils.dpToPx
import app.core.utils.formatDate
import app.core.utils.formatTime
import app.files.FileType
import app.models.AuthServiceUser
import app.ui.diff.ItemDiffCallback
import com.branelor.attachments.ui.models.AttachmentUI
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.carousel.CarouselLayoutManager

public class AttachmentAdapter(val viewModel: ClassworkViewModel, val attachmentClick: Function2<List<AttachmentUI>, Int, Unit>) :
  PagingDataAdapter<ItemWrapper, AttachmentViewHolder>(DIFF_CALLBACK) {

  public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
    val layoutInflater: LayoutInflater = LayoutInflater.from(parent.getContext())
    val binding: AttachmentItemBinding = AttachmentItemBinding.inflate(layoutInflater, parent, false)
    binding.setViewModel(viewModel)
    return AttachmentViewHolder(this, binding)
  }

  public override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
    val item: ItemWrapper? = getItem(position)
    // Paging placeholders arrive as null and are left unbound.
    if (item == null) return
    val binding: AttachmentItemBinding = holder.binding
    binding.setItem(item)
    val owner: AttachmentAdapter = holder.owner
    if (item.items.isNotEmpty()) {
      binding.attachmentsLayout.isVisible = true
      // Files and images are split so files go to the attachment list and images to the carousel
      // and preview.
      val files: List<AttachmentUI> = item.items.filter { it.fileType != FileType.IMAGE }
      val images: List<AttachmentUI> = item.items.filter { it.fileType == FileType.IMAGE }
      val attachments = binding.attachments
      attachments.isVisible = files.isNotEmpty()
      attachments.showAttachments(files)
      attachments.setAttachmentClick(AttachmentSelectedLambda(item, owner, 0))
      val rvImages = binding.rvImages
      rvImages.isVisible = images.isNotEmpty()
      // A new image adapter and layout manager are set on every bind that has images.
      if (rvImages.isVisible) {
        val imagesAdapter = ImageAttachmentAdapter(AttachmentSelectedLambda(item, owner, 1))
        imagesAdapter.submitList(images)
        rvImages.adapter = imagesAdapter
        rvImages.layoutManager = CarouselLayoutManager()
      }
      val ivImage = binding.ivImage
      val firstImage: AttachmentUI? = images.firstOrNull()
      ivImage.isVisible = firstImage != null
      if (firstImage != null) {
        Glide.with(ivImage).load(firstImage.url).transform(h_2(), RoundedCorners(dpToPx(8))).into(ivImage)
        // The preview click passes the image's index in the full item list, matching how
        // AttachmentSelectedLambda indexes.
        val index: Int = item.items.indexOf(firstImage)
        ivImage.setOnClickListener(AttachmentMenuClickListener(owner, item, index, 0))
      }
    } else {
      binding.attachmentsLayout.isVisible = false
    }
    binding.chipReadOnly.isVisible = item.googleClassroomId.isNotEmpty()
    binding.tvTitle.setText(item.title)
    binding.tvTitle.setContentDescription(item.title)
    binding.tvInstructions.isVisible = item.instructions.isNotEmpty()
    // The label reflects the instructions' current collapsed state so a recycled holder shows the
    // right text.
    val seeLess: String? = holder.itemView.getContext().getString(2132018069)
      .takeIf { binding.tvInstructions.expanded }
    val seeMore: String = holder.itemView.getContext().getString(2132018070)
    binding.toggleLabel.setText(seeLess ?: seeMore)
    binding.tvInstructions.setExpandableText(item.instructions, true, true, false) { holder.refreshState() }
    // This overrides the files-only visibility set above, so the list shows whenever any
    // attachment exists, images included.
    binding.attachments.isVisible = item.items.isNotEmpty()
    binding.tvMaxPoints.isVisible = item.maxPoints.isNotEmpty()
    binding.tvGoogleClassroom.isVisible = item.googleClassroomId.isNotEmpty()
    val addScoreLine = binding.btnAddScoreLine
    val user: AuthServiceUser? = binding.viewModel?.user?.value
    // Guardians take precedence, then Google Classroom items, then view-only items, before the
    // submission status decides the label.
    if ((user?.isGuardian()).orFalse()) {
      addScoreLine.setText(addScoreLine.getResources().getText(2132018255))
    } else if (item.googleClassroomId.isNotEmpty()) {
      addScoreLine.setText(addScoreLine.getResources().getText(2132017607))
    } else if (item.isViewOnly()) {
      addScoreLine.setText(addScoreLine.getResources().getText(2132018255))
    } else {
      addScoreLine.setText(
        when (item.submission.status.ordinal) {
          0 -> addScoreLine.getResources().getText(2132018255)
          1 -> addScoreLine.getResources().getText(2132018040)
          else -> addScoreLine.getResources().getText(2132018135)
        }
      )
    }
    val dueDateView = binding.tvDueDate
    var dueText = ""
    // Unsubmitted items show the due date; otherwise the submission date is shown instead.
    if (item.submission.status == SubmissionStatus.NOT_SUBMITTED) {
      val resources = dueDateView.getResources()
      val dueDate = item.dueDate
      val text: String = resources.getString(2132017428, formatDate(dueDate), formatTime(dueDate))
      // formatDate returns "Unknown" when there is no usable date
      val shown: String? = text.takeIf { formatDate(dueDate) != "Unknown" }
      if (shown != null) {
        dueText = shown
      }
    } else {
      val resources = dueDateView.getResources()
      val submission = item.submission
      val text: String = resources.getString(2132018237, formatDate(submission.date), formatTime(submission.date))
      val date = submission.date
      // The text stays empty when the submission date is null or cannot be formatted.
      val shown: String? = text.takeIf { date != null && formatDate(date) != "Unknown" }
      if (shown != null) {
        dueText = shown
      }
    }
    dueDateView.setText(dueText)
    binding.btnAddScoreLine.setOnClickListener(BindingClickListener(10, binding, item))
    // Visibility follows the due date even when the text shown is the submission date or is empty.
    binding.tvDueDate.isVisible = item.dueDate != null
    // The clock icon follows whether any text was set, not the due date itself.
    binding.ivClock.isVisible = binding.tvDueDate.getText().length > 0
    // Bindings are flushed at once so a recycled row does not briefly show the previous item's
    // data.
    binding.executePendingBindings()
  }

  companion object {
    @JvmField
    val DIFF_CALLBACK: ItemDiffCallback = ItemDiffCallback(15)
  }
}
