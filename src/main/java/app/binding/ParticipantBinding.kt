/*
 * Binds a participant row: an avatar from the participant's URL and name, a role title, and a
 * background drawable that depends on flagged. Bits in mDirtyFlags pick what to refresh. Bit 1 is
 * the participant, 2 is flagged and 4 is the view model; 8 is the full refresh set in init and by
 * invalidateAll. executeBindings swaps the flags out under the lock and updates only the views
 * whose bits are set. setFlagged is the only shown setter that marks a bit.
 */
package app.binding

import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.ViewDataBinding
import adapters.BindingAdapters
import app.chat.messages.participantTypeToRole
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

class ParticipantBinding internal constructor(v: View, os: Array<Any?>) :
        FlaggedItemBinding(
                v, os[1] as ImageView, os[2] as ImageView, os[3] as TextView,
                os[5] as TextView
        ) {

    var mDirtyFlags: Long = -1

    constructor(v: View) : this(v, ViewDataBinding.mapBindings(null, v, 6, null, sViewsWithIds))

    init {
        flagImage.setTag(null)
        unflagImage.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        titleText.setTag(null)
        setRootTag(v)
        synchronized(this) {
            mDirtyFlags = 8L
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
        val p = participant
        val b0 = flagged
        val cco = viewModel
        var background: Drawable? = null
        var roleText = 0
        val avatarUrl: String?
        val fullName: String?
        if ((dirtyFlags and 0xdL) != 0L) {
            if ((dirtyFlags and 0x9L) != 0L && p != null) {
                avatarUrl = p.avatarUrl
                fullName = p.fullName
            } else {
                avatarUrl = null
                fullName = null
            }
            val role: String? = p?.role
            // The role is converted only when a view model is set; otherwise roleText stays 0.
            if (cco != null) {
                roleText = participantTypeToRole(role!!)
            }
        } else {
            avatarUrl = null
            fullName = null
        }
        val flaggedChanged = dirtyFlags and 0xaL
        if (flaggedChanged != 0L) {
            // safeUnbox turns a null flagged into false, so the unflagged drawable is chosen.
            val isFlagged = ViewDataBinding.safeUnbox(b0)
            // ORs in 32 or 16 to record the branch. The checks below use masks 0x9, 0xa and 0xd,
            // which contain neither bit.
            dirtyFlags = dirtyFlags or if (isFlagged) 32L else 16L
            background = AppCompatResources.getDrawable(unflagImage.context, if (isFlagged) 2131231292 else 2131231296)
        }
        if ((dirtyFlags and 0x9L) != 0L) {
            BindingAdapters.bindAvatar(flagImage, avatarUrl, fullName, null, null, null)
        }
        if ((dirtyFlags and 0xaL) != 0L) {
            unflagImage.setBackground(background)
        }
        if ((dirtyFlags and 0xdL) != 0L) {
            // The Int overload of setText treats roleText as a string resource id.
            titleText.setText(roleText)
        }
    }

    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    /** The variables are set as fields (participant, viewModel) or through [setFlagged]. */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    /**
     * The only setter shown here: it marks bit 2, so the next pass refreshes just the background.
     */
    override fun setFlagged(flagged: Boolean?) {
        this.flagged = flagged
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(13)
        requestRebind()
    }

    companion object {
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(2131362011, 4)
            sViewsWithIds.put(2131363445, 5)
        }
    }
}
