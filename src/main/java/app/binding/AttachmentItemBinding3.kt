/*
 * Binds an attachment row's thumbnail to its AttachmentUI. setAttachment ORs bit 1 into
 * mDirtyFlags and requests a rebind. executeBindings then swaps the flags out under the lock and,
 * if bit 1 or 2 is set, loads the url into the thumbnail. The load uses center crop, dpToPx(8)
 * rounded corners and a placeholder, with the file name as content description. Bit 2 is the full
 * refresh set in init and by invalidateAll, so the first pass always loads, even before an
 * attachment is set.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CropTransform
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundCornersTransform
import androidx.appcompat.content.res.AppCompatResources
import app.ui.controls.ViewUtils as Dimensions
import com.branelor.attachments.ui.models.AttachmentUI

class AttachmentItemBinding3 internal constructor(v: View, os: Array<Any?>) :
    AttachmentImageBinding(v, os[2] as View, os[1] as ImageView) {
    var mDirtyFlags: Long = -1

    constructor(v: View) : this(v, ViewDataBinding.mapBindings(null, v, 3, null, sViewsWithIds))

    init {
        thumbnail.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        setRootTag(v)
        // The flags are read and written under the binding's lock, so a setter on another thread
        // can't slip a bit in between executeBindings reading and clearing them.
        synchronized(this) {
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val aao = mAttachment
        // Either bit counts. For example, flags 2 from invalidateAll give 2 and 3 = 2, which is
        // nonzero, so the thumbnail is reloaded.
        val attachmentChanged = dirtyFlags and 0x3L
        val attAchmentUrl: String?
        val attAchmentFileName: String?
        if (attachmentChanged != 0L && aao != null) {
            attAchmentUrl = aao.url
            attAchmentFileName = aao.fileName
        } else {
            attAchmentUrl = null
            attAchmentFileName = null
        }
        if (attachmentChanged != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                thumbnail.setContentDescription(attAchmentFileName)
            }
            val view = thumbnail
            // Rounded thumbnail with a placeholder image
            val request = Glide.with(view.context).load(attAchmentUrl)
                .transform(CropTransform(), RoundCornersTransform(Dimensions.dpToPx(8))) as RequestBuilder<*>
            val context = view.context
            (request.placeholder(AppCompatResources.getDrawable(context, 2131231322)) as RequestBuilder<*>).into(view)
        }
    }

    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        // No observable fields are registered, so field changes never mark this binding dirty.
        return false
    }

    override fun setAttachment(attachment: AttachmentUI?) {
        mAttachment = attachment
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        super.requestRebind()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * No variable is accepted by id; the attachment is set only through setAttachment.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(2131361990, 2)
        }
    }
}
