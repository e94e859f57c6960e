/*
 * Binds a recipient row: avatar, name and content descriptions from boundView. Its isSelected
 * observable decides whether the avatar or the selected image is visible. isSelected is registered
 * as local field 0, so a change to it sets bit 1 through onFieldChange and only visibility is
 * rebound. Bit 2 refreshes the recipient fields, and bit 8, the initial pass, also attaches the
 * click listener. A click runs onValueChanged, which adds the recipient to the chat view model's
 * selection unless the list is at its maximum, then launches a thread load for the selected user
 * ids.
 */
package app.binding

import adapters.BindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import app.callback.IntCallback
import app.chat.messages.MaxRecipientsReached
import android.view.View.OnClickListener
import com.branelor.chat.ui.models.RecipientUI
import kotlinx.coroutines.launch

class RecipientItemBinding2 internal constructor(v: View, os: Array<Any?>) :
    RecipientItemBinding(
        v, os[1] as ImageView, os[2] as ImageView, os[3] as TextView,
            os[5] as TextView
    ), IntCallback {
    var mDirtyFlags: Long = -1
    val mboundView0: ConstraintLayout
    /**
     * Built once in init and attached only on passes with bit 8, so rebinding creates no new
     * listeners.
     */
    val callback: OnClickListener

    constructor(v: View) : this(v, ViewDataBinding.mapBindings(null, v, 6, null, sViewsWithIds))

    init {
        avatarImage.setTag(null)
        selectedImage.setTag(null)
        mboundView0 = os[0] as ConstraintLayout
        mboundView0.setTag(null)
        nameText.setTag(null)
        setRootTag(v)
        // ClickDispatcher's case 0 (an R8-merged listener out of the build), in its words.
        callback = OnClickListener { onValueChanged(1) }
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
        val bo = boundView
        // Masks bits 1, 2 and 8. Flags 1 from an isSelected change give 1 and 0xb = 1, so
        // visibility is recomputed. The same flags give 1 and 0xa = 0, so avatar and name are left
        // untouched.
        val selectionChanged = 0xbL and dirtyFlags
        var currentRecipientIsSelected: ObservableBoolean? = null
        var firstName: String? = null
        var selectedValue = 0
        var fontColor = 0
        val backgroundColor: Int
        val notSelected: Int
        val selected: Int
        val avatarUrl: String?
        val fullName: String?
        if (selectionChanged != 0L) {
            if ((dirtyFlags and 0xaL) != 0L && bo != null) {
                fontColor = bo.placeHolderFontColor
                avatarUrl = bo.avatarUrl
                fullName = bo.fullName
                backgroundColor = bo.placeHolderBackgroundColor
                firstName = bo.firstName
            } else {
                avatarUrl = null
                fullName = null
                firstName = null
                fontColor = 0
                backgroundColor = 0
            }
            if (bo != null) {
                currentRecipientIsSelected = bo.isSelected
            }
            // Registering on each pass moves the observation to the current recipient's
            // isSelected; passing null drops it.
            updateRegistration(0, currentRecipientIsSelected)
            if (currentRecipientIsSelected != null) {
                selectedValue = if (currentRecipientIsSelected.get()) 1 else 0
            }
            // selectedValue is 0 or 1, so xor 1 gives its opposite: 1 becomes 0 and 0 becomes 1.
            notSelected = selectedValue xor 1
            selected = selectedValue
        } else {
            fullName = null
            avatarUrl = null
            backgroundColor = 0
            selected = 0
            notSelected = 0
        }
        if ((0xaL and dirtyFlags) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                avatarImage.setContentDescription(firstName)
                nameText.setContentDescription(fullName)
            }
            BindingAdapters.bindAvatar(avatarImage, avatarUrl, fullName, null, backgroundColor, fontColor)
            BindingAdapters.bindText(nameText, fullName)
        }
        if (selectionChanged != 0L) {
            // The avatar is hidden while the recipient is selected
            BindingAdapters.bindVisibility(avatarImage, notSelected != 0)
            BindingAdapters.bindVisibility(selectedImage, selected != 0)
        }
        if ((dirtyFlags and 0x8L) != 0L) {
            mboundView0.setOnClickListener(callback)
        }
    }

    override fun onValueChanged(sourceId: Int) {
        val bo: RecipientUI? = boundView
        val aco = chatViewModel

        if (aco != null) {
            val recipients = aco.typingStateFlow
            // At exactly the maximum count, a click only reports MaxRecipientsReached and leaves
            // the selection and threads unchanged.
            if ((recipients.value as List<*>).size == (aco.maxAttachmentsState.value as Number).toInt()) {
                aco.onAction(MaxRecipientsReached)
            } else {
                // The current selection is copied before adding, so the list held in the flow is
                // not changed in place.
                val selection = ArrayList<RecipientUI>()
                selection.addAll(recipients.value as Collection<RecipientUI>)
                // A recipient already in the list is not added twice. The list is still reassigned
                // and the thread reloaded.
                if (!selection.contains(bo)) {
                    bo!!.isSelected.set(true)
                    selection.add(bo)
                }
                recipients.value = selection
                // The ids are read back from the value just assigned, so they include the
                // recipient added by this click.
                val userIds = (recipients.value as Iterable<RecipientUI>).map { it.userId }
                aco.viewModelScope.launch {
                    aco.loadThread(userIds)
                }
            }
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L or 2L or 4L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        var changed = false
        // Only field id 0 of local field 0 (isSelected) marks the row dirty, through bit 1.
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

    companion object {
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(2131362011, 4)
            sViewsWithIds.put(2131363375, 5)
        }
    }
}
