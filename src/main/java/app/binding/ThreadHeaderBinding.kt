/*
 * Binds the chat screen header. The title shows the selected thread from the chat model's state
 * flow and takes one of two text-appearance ids, depending on whether that thread is a group chat.
 * The toolbar's navigation button posts to navigateBack. The state flow is registered as local
 * field 0, so a new thread value sets bit 1 through onFieldChange. hideSenderBox and showSenderBox
 * each store an appearance id and set bit 2 or bit 4. Bit 16 is the initial pass, and 0x1f is the
 * full invalidation. executeBindings clears the flags under the lock and re-reads the thread
 * whenever any of those five bits is set.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.recyclerview.widget.RecyclerView
import app.callback.IntCallback
import android.view.View.OnClickListener
import com.branelor.chat.ui.header.ChatHeaderTextView
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.chat.ui.senderbox.SenderCenterBox
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.ChipGroup

class ThreadHeaderBinding internal constructor(v: View, os: Array<Any?>) :
    ChatScreenBinding(
        v,
        os[8] as MaterialButton, os[12] as MaterialButton,
        os[19] as ChipGroup, os[26] as SenderCenterBox, os[2] as ChatHeaderTextView,
        os[5] as ImageView, os[11] as ImageView,
        os[6] as ConstraintLayout, os[17] as ConstraintLayout,
        os[20] as AppCompatTextView,
        os[25] as RecyclerView, os[24] as RecyclerView, os[23] as SearchView,
        os[1] as Toolbar, os[4] as TextView, os[10] as TextView,
        os[15] as TextView, os[14] as TextView, os[9] as TextView
    ), IntCallback {
    var mDirtyFlags: Long = -1

    /**
     * Built once in init and attached to the toolbar only on passes with bit 16.
     */
    val callback: OnClickListener


    constructor(v: View) : this(v, ViewDataBinding.mapBindings(null, v, 27, null, sViewsWithIds))

    init {
        headerTitle.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        toolbar.setTag(null)
        setRootTag(v)
        callback = OnClickListener { onValueChanged(1) }
        synchronized(this) {
            mDirtyFlags = 16L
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
        // Non-group threads use the id stored by hideSenderBox; a group chat switches to the id
        // stored by showSenderBox.
        var textAppearance = threadActivityLevelObserverId
        val groupTextAppearance = threadTextColorId
        val aco = chatModel
        val threadChanged = dirtyFlags and 0x1fL
        var appearance = 0
        var currentThread: ThreadUI? = null
        val groupChat: Boolean
        if (threadChanged != 0L) {
            val selectedThread = aco?.selectedThread
            // Registering on each pass follows the current chat model's state flow; with no chat
            // model, null is passed and nothing is observed.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, selectedThread)
            if (selectedThread != null) {
                currentThread = selectedThread.value as ThreadUI?
            }
            groupChat = currentThread?.isGroupChat ?: false
            // Records 64 or 32 for the branch taken. The later masks stay within 0x1f, so neither
            // bit affects a check.
            dirtyFlags = dirtyFlags or if (groupChat) 64L else 32L
        } else {
            groupChat = false
        }
        val appearanceChanged = 0x1fL and dirtyFlags
        if (appearanceChanged != 0L) {
            // Group chats use the alternative text appearance
            if (groupChat) {
                textAppearance = groupTextAppearance
            }
            // If the chosen id is null, appearance stays 0 and is still applied on that pass.
            if (textAppearance != null) {
                appearance = textAppearance
            }
        }
        // The thread is pushed only on bits 1, 8 or 16. Bits 2 and 4 alone change only the
        // appearance.
        if ((0x19L and dirtyFlags) != 0L) {
            headerTitle.thread = currentThread
        }
        // The Int overload of setTextAppearance is called only on API 23 and up, so older devices
        // keep their current appearance.
        if (appearanceChanged != 0L && ViewDataBinding.getBuildSdkInt() >= 23) {
            headerTitle.setTextAppearance(appearance)
        }
        if ((dirtyFlags and 0x10L) != 0L) {
            toolbar.setNavigationOnClickListener(callback)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1fL
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onValueChanged(sourceId: Int) {
        val chatModel = chatModel

        if (chatModel != null) {
            // A new Any is posted on each click, so every press delivers a distinct value.
            chatModel.navigateBack.postValue(Any())
        }
    }

    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        var changed = false
        // Only field id 0 of local field 0, the selected thread, marks the header dirty through
        // bit 1.
        if (localFieldId != 0) {
            return false
        }
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
                changed = true
            }
        }
        return changed
    }

    override fun showSenderBox() {
        // Stores the group-chat id. Bit 4 still causes a pass that re-reads the thread and chooses
        // between both ids.
        threadTextColorId = 2132083198
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4
        }
        notifyPropertyChanged(30)
        requestRebind()
    }

    override fun hideSenderBox() {
        // Stores the non-group id. Bit 2 alone triggers a full re-evaluation of the thread and its
        // appearance.
        threadActivityLevelObserverId = 2132083206
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2
        }
        notifyPropertyChanged(31)
        requestRebind()
    }

    companion object {
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(2131361940, 3)
            sViewsWithIds.put(2131363201, 4)
            sViewsWithIds.put(2131362525, 5)
            sViewsWithIds.put(2131362604, 6)
            sViewsWithIds.put(2131362603, 7)
            sViewsWithIds.put(2131362067, 8)
            sViewsWithIds.put(2131363361, 9)
            sViewsWithIds.put(2131363358, 10)
            sViewsWithIds.put(2131362563, 11)
            sViewsWithIds.put(2131362068, 12)
            sViewsWithIds.put(2131363483, 13)
            sViewsWithIds.put(2131363360, 14)
            sViewsWithIds.put(2131363359, 15)
            sViewsWithIds.put(2131363482, 16)
            sViewsWithIds.put(2131362878, 17)
            sViewsWithIds.put(2131363182, 18)
            sViewsWithIds.put(2131362125, 19)
            sViewsWithIds.put(2131362879, 20)
            sViewsWithIds.put(2131363188, 21)
            sViewsWithIds.put(2131362025, 22)
            sViewsWithIds.put(2131362987, 23)
            sViewsWithIds.put(2131362926, 24)
            sViewsWithIds.put(2131362924, 25)
            sViewsWithIds.put(2131362207, 26)
        }
    }
}
