/*
 * Binds paged classwork items into list rows. Each row shows a title, expandable instructions,
 * non-image attachments in a list, images in a carousel with a cropped preview of the first image,
 * a button label chosen by role and status, and a due or submission date. Taps on attachments and
 * images pass through AttachmentSelectedLambda and AttachmentMenuClickListener back to
 * attachmentClick, carrying the whole attachment list and the tapped index. The row button goes
 * through openItem to one of three navigation actions on the view model stored in the binding.
 */
package app.attachments.ui

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import app.attachments.AttachmentItemBinding
import app.attachments.ui.models.ItemWrapper
import app.attachments.ui.models.SubmissionStatus
import carousel.ImageAttachmentAdapter
import app.core.extensions.orFalse
import app.core.utils.dpToPx
import app.core.utils.formatDate
import app.core.utils.formatTime
import mime.MimeCategory as FileType
import app.models.AuthServiceUser
import app.adapters.diff.MultiTypeItemCallback
import app.assignment.SubmitAssignmentDirections
import app.assignment.ViewAssignmentAction
import assignmentnavigation.PreviewAssignmentAction
import com.branelor.submit.assignment.AssignmentUI
import com.branelor.attachments.ui.models.AttachmentUI
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.carousel.CarouselLayoutManager

/**
 * attachmentClick receives the item's unsplit attachment list, with files and images together,
 * plus the tapped attachment's index in that list.
 */
public class AttachmentAdapter(val viewModel: ClassworkViewModel, val attachmentClick: Function2<List<AttachmentUI>, Int, Unit>) :
  PagingDataAdapter<ItemWrapper, AttachmentViewHolder>(DIFF_CALLBACK) {

  public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
    val layoutInflater: LayoutInflater = LayoutInflater.from(parent.getContext())
    val binding: AttachmentItemBinding = AttachmentItemBinding.inflate(layoutInflater, parent, false)
    // Storing the view model in every binding when it is created lets bind-time code and openItem
    // read it back through binding.viewModel.
    binding.setViewModel(viewModel)
    return AttachmentViewHolder(this, binding)
  }

  public override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
    val item: ItemWrapper? = getItem(position)
    // Paging can return null for a placeholder position that has not loaded yet, and such a row is
    // returned untouched.
    if (item == null) return
    val binding: AttachmentItemBinding = holder.binding
    binding.setItem(item)
    val owner: AttachmentAdapter = holder.owner
    if (item.attachments.isNotEmpty()) {
      binding.attachmentsLayout.isVisible = true
      // Splits attachments by type. For example, two PDFs and three images give two files and
      // three images, while the click callbacks still index into item.attachments.
      val files: List<AttachmentUI> = item.attachments.filter { it.fileType != FileType.IMAGE }
      val images: List<AttachmentUI> = item.attachments.filter { it.fileType == FileType.IMAGE }
      val attachments = binding.attachments
      attachments.isVisible = files.isNotEmpty()
      attachments.showAttachments(files)
      attachments.setAttachmentClick(AttachmentSelectedLambda(item, owner, 0))
      val rvImages = binding.rvImages
      rvImages.isVisible = images.isNotEmpty()
      // A fresh image adapter and CarouselLayoutManager are set on each bind that has images, so a
      // recycled row never shows the previous item's images.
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
        Glide.with(ivImage).load(firstImage.url).transform(CenterCrop(), RoundedCorners(dpToPx(8))).into(ivImage)
        // The index is taken in the full attachment list, not in images, so for attachments [file,
        // image] a tap reports position 1.
        val index: Int = item.attachments.indexOf(firstImage)
        ivImage.setOnClickListener(AttachmentMenuClickListener(owner, item, index, 0))
      }
    } else {
      binding.attachmentsLayout.isVisible = false
    }
    binding.chipReadOnly.isVisible = item.googleClassroomId.isNotEmpty()
    binding.tvTitle.setText(item.title)
    binding.tvTitle.setContentDescription(item.title)
    binding.tvInstructions.isVisible = item.description.isNotEmpty()
    // The label follows the instructions view's expanded flag as it stands at bind time.
    val seeLess: String? = holder.itemView.getContext().getString(2132018069)
      .takeIf { binding.tvInstructions.expanded }
    val seeMore: String = holder.itemView.getContext().getString(2132018070)
    binding.toggleLabel.setText(seeLess ?: seeMore)
    // The expand callback is holder.refreshState, the same method the row's tap listeners run.
    binding.tvInstructions.setExpandableText(item.description, true, true, false) { holder.refreshState() }
    binding.attachments.isVisible = item.attachments.isNotEmpty()
    binding.tvMaxPoints.isVisible = item.maxPoints.isNotEmpty()
    binding.tvGoogleClassroom.isVisible = item.googleClassroomId.isNotEmpty()
    val addScoreLine = binding.btnAddScoreLine
    val user: AuthServiceUser? = binding.viewModel?.user?.value
    // Label precedence: guardian first, then an item with a Google Classroom id, then a view-only
    // item, and only then the submission status. A null user or view model counts as not a
    // guardian through orFalse.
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
    // A not-submitted item shows its due date and any other status shows the submission date. Text
    // that formats as "Unknown" leaves dueText empty, which later hides the date and clock views.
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
      // Unlike the due-date branch, this one also rejects a null submission date before the
      // "Unknown" check.
      val shown: String? = text.takeIf { date != null && formatDate(date) != "Unknown" }
      if (shown != null) {
        dueText = shown
      }
    }
    dueDateView.setText(dueText)
    // TaggedClickListener's case 10 (an R8-merged group out of the build), copied.
    binding.btnAddScoreLine.setOnClickListener { openItem(binding, item) }
    // Visibility follows whether any text was set, whether it is the due date or the submission date.
    binding.tvDueDate.isVisible = dueText.isNotEmpty()
    // The clock reads the text back from tvDueDate, so it is shown exactly when the date view is.
    binding.ivClock.isVisible = binding.tvDueDate.getText().length > 0
    // Applies the pending binding changes, including setItem, right away instead of on the next
    // frame, so the row is complete before it is laid out.
    binding.executePendingBindings()
  }

  /**
   * The row's button (TaggedClickListener's case 10, copied): an item with a link opens its
   * preview, built here; otherwise the submit screen while the work is neither reviewed nor past
   * due, else the view screen.
   */
  private fun openItem(binding: AttachmentItemBinding, item: ItemWrapper) {
    val viewModel = binding.viewModel
    // With no view model in the binding, a tap does nothing.
    if (viewModel != null) {
      if (item.link.isNotEmpty()) {
        val dueDate = formatDate(item.dueDate)
        val dueTime = formatTime(item.dueDate)
        // Each link string fills the first three AttachmentUI arguments and is tagged "LINK".
        // Links come before the item's own attachments in the preview.
        val links = item.links.map { link -> AttachmentUI(link, link, link, "LINK") }
        val attachments = links + item.attachments
        val assignment = AssignmentUI(
          title = item.title,
          description = item.description,
          attachments = attachments,
          dueDate = dueDate,
          dueTime = dueTime,
          url = item.url
        )
        viewModel.navigate(PreviewAssignmentAction(assignment))
      } else {
        // Submit opens only while the status is not REVIEWED and isCompleted is false. Either
        // condition failing leads to ViewAssignmentAction instead.
        if (item.submission.status != SubmissionStatus.REVIEWED && !item.isCompleted()) {
          viewModel.navigate(SubmitAssignmentDirections(item.id))
        } else {
          viewModel.navigate(ViewAssignmentAction(item.id))
        }
      }
    }
  }

  companion object {
    @JvmField
    val DIFF_CALLBACK = MultiTypeItemCallback<ItemWrapper>(15)
  }
}
