/*
 * Shows attachments in a RecyclerView list, each row with file name, size, an icon picked by MIME
 * category and a menu button that reports the item and the attachmentType given at construction to
 * the view model. The view holder keeps a reference to this adapter, so binding reaches the view
 * model and the size formatter through it.
 */
package app.attachments3

import com.branelor.attachments.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.branelor.attachments.ui.models.AttachmentUI
import app.ui.binding3.IconHeaderBinding
import mime.MimeCategory
import app.survey.model.FormV2ViewModel

class AttachmentAdapter(
    private val viewModel: FormV2ViewModel,
    private val attachmentType: Int
) : ListAdapter<AttachmentUI, AttachmentViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        val currentItem: AttachmentUI = getItem(position)

        currentItem.let {
            holder.binding.run {
                titleText.text = it.fileName

                subtitleText.text = holder.adapter.formatFileSize(it.fileSize)

                // The listener captures the item bound now, and each rebind replaces it, so a
                // recycled row reports only its current item.
                actionButton.setOnClickListener { view ->
                    holder.adapter.viewModel.onAttachmentMenuClick(view, it, attachmentType)
                }

                val root: View = this.root
                // Categories are tried in order IMAGE, DOC, PDF, and any other category gets the
                // generic attachment icon.
                when {
                    MimeCategory.fromMimeType(it.mimeType) == MimeCategory.IMAGE -> {
                        iconImage.setImageDrawable(
                            ContextCompat.getDrawable(
                                root.context,
                                R.drawable.ic_image_toolbar_attach_gallery
                            )
                        )
                    }
                    MimeCategory.fromMimeType(it.mimeType) == MimeCategory.DOC -> {
                        iconImage.setImageDrawable(
                            ContextCompat.getDrawable(root.context, R.drawable.ic_document)
                        )
                    }
                    MimeCategory.fromMimeType(it.mimeType) == MimeCategory.PDF -> {
                        iconImage.setImageDrawable(
                            ContextCompat.getDrawable(root.context, R.drawable.ic_pdf)
                        )
                    }
                    else -> {
                        iconImage.setImageDrawable(
                            ContextCompat.getDrawable(root.context, R.drawable.ic_attachment)
                        )
                    }
                }
            }
        }
    }

    // Byte count as whole KB below 1024 KB, else whole MB
    private fun formatFileSize(fileSizeData: String): String {
        // Integer division truncates at each step: 3,500,000 bytes gives 3417 KB, which is at
        // least 1024, so 3417 / 1024 = 3 MB, while 500 bytes gives 0 KB. toLong throws
        // NumberFormatException if the string is not a whole number.
        val unitSize = fileSizeData.toLong() / 1024L
        val unitText = if (unitSize < 1024L) "KB" else "MB"
        val finalSize = if (unitSize < 1024L) "$unitSize" else "${unitSize / 1024L}"

        return "$finalSize $unitText"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row itself.
        val binding = IconHeaderBinding.inflate(inflater, parent, false)
        return AttachmentViewHolder(this, binding)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AttachmentUI>() {
            // Identity is the file name alone, so two attachments with the same name count as one
            // row, and a rename shows as a removal plus an insertion.
            override fun areItemsTheSame(oldItem: AttachmentUI, newItem: AttachmentUI) =
                oldItem.fileName == newItem.fileName

            // Full equality decides whether a row with a matching name is rebound.
            override fun areContentsTheSame(oldItem: AttachmentUI, newItem: AttachmentUI) =
                oldItem == newItem
        }
    }
}
