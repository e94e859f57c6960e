package app.bindingadapters

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.branelor.attachments.R
import com.branelor.attachments.ui.models.AttachmentUI
import com.bumptech.glide.Glide
import mime.MimeCategory

/**
 * The data-binding adapters of attachment rows: the icon of an attachment's kind, and an image
 * attachment's picture.
 */
object AttachmentBindingAdapters {

    /**
     * Shows the icon of the attachment's kind (image, document, PDF, other); a null attachment
     * clears the view.
     */
    @JvmStatic
    fun setAttachmentIcon(view: ImageView, attachment: AttachmentUI?) {
        if (attachment == null) {
            view.setImageDrawable(null)
            return
        }
        val icon = when (MimeCategory.fromMimeType(attachment.mimeType)) {
            MimeCategory.IMAGE -> R.drawable.ic_image_toolbar_attach_gallery
            MimeCategory.DOC -> R.drawable.ic_document
            MimeCategory.PDF -> R.drawable.ic_pdf
            else -> R.drawable.ic_attachment
        }
        view.setImageDrawable(ContextCompat.getDrawable(view.context, icon))
    }

    @JvmStatic
    fun bindAttachmentIcon(view: ImageView, attachment: AttachmentUI?) = setAttachmentIcon(view, attachment)

    /**
     * Loads an image attachment's picture (its thumbnail, else its url); any other attachment
     * shows its kind's icon, and a null one clears the view.
     */
    @JvmStatic
    fun setImage(view: ImageView, attachment: AttachmentUI?) {
        if (attachment == null || MimeCategory.fromMimeType(attachment.mimeType) != MimeCategory.IMAGE) {
            Glide.with(view).clear(view)
            setAttachmentIcon(view, attachment)
            return
        }
        Glide.with(view).load(attachment.thumbnail.ifEmpty { attachment.url }).into(view)
    }

    @JvmStatic
    fun bindAttachmentImage(view: ImageView, attachment: AttachmentUI?) = setImage(view, attachment)

    @JvmStatic
    fun loadImage(view: ImageView, attachment: AttachmentUI?) = setImage(view, attachment)
}
