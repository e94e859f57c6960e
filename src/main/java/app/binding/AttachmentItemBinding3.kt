package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import imaging.CropTransform
import imaging.RoundCornersTransform
import resources.DrawableLoader
import units.Dimensions

/**
 * Thumbnail binding: bit 1 is the attachment, bit 2 the initial setup.
 */
class AttachmentItemBinding3 internal constructor(v: View, os: Array<Any?>) :
    AttachmentImageBinding(v, os[2] as View, os[1] as ImageView) {
    var mDirtyFlags: Long = -1

    constructor(v: View) : this(v, ViewDataBinding.mapBindings(null, v, 3, null, sViewsWithIds))

    init {
        thumbnail.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        setRootTag(v)
        synchronized(this) {
            // The first bind runs because mask 0x3 includes bit 2.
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
        val aao = attachmentItemViewModel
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
            (request.placeholder(DrawableLoader.load(context, 2131231322)) as RequestBuilder<*>).into(view)
        }
    }

    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(2131361990, 2)
        }
    }
}
