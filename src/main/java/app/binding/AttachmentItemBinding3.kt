package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.r_2
import com.bumptech.glide.b_2
import com.bumptech.glide.j_2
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

    constructor(v: View) : this(v, r_2.m(v, 3, sViewsWithIds))

    init {
        thumbnail.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        u(v)
        synchronized(this) {
            // The first bind runs because mask 0x3 includes bit 2.
            mDirtyFlags = 2L
        }
        q()
    }

    override fun i(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun f() {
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
            if (r_2.U >= 4) {
                thumbnail.setContentDescription(attAchmentFileName)
            }
            val view = thumbnail
            // Rounded thumbnail with a placeholder image
            val request = b_2.e(view.context).n(attAchmentUrl)
                .v(CropTransform(), RoundCornersTransform(Dimensions.dpToPx(8))) as j_2
            val context = view.context
            (request.k(DrawableLoader.load(context, 2131231322)) as j_2).C(view)
        }
    }

    override fun o(localFieldId: Int, fieldId: Int, value: Any?): Boolean {
        return false
    }

    companion object {
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(2131361990, 2)
        }
    }
}
