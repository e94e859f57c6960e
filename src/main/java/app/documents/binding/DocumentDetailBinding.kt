/*
 * Binds a document's detail state to the detail screen: the name, size, creation time, owner and
 * group rows and the toolbar title. The public constructor maps the layout into 21 slots, and init
 * forces a first full pass. executeBindings works from a snapshot of the dirty bits. Bit 1 comes
 * from onFieldChange when the observed detail LiveData changes, and bit 8 comes from init and
 * invalidateAll. Each block of views refreshes only when its mask meets those bits, and
 * hasPendingBindings reports whether any bit is still waiting.
 */
package app.documents.binding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import app.config.AppConfig
import adapters.BindingAdapters
import com.branelor.materials.documents.ui.models.DocumentDetail
import com.branelor.materials.documents.ui.models.Owner
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView

/**
 * Each index in bindings must match the view type and the position the superclass constructor
 * expects. Index 0 is the root CoordinatorLayout and is not passed up.
 */
public class DocumentDetailBinding private constructor(root: View, bindings: Array<Any?>) :
    ToolbarFileBinding(
        root,
        bindings[12] as MaterialTextView?,
        bindings[4] as AppCompatImageView?,
        bindings[8] as AppCompatImageView?,
        bindings[10] as MaterialTextView?,
        bindings[3] as MaterialTextView?,
        bindings[7] as MaterialTextView?,
        bindings[2] as MaterialTextView?,
        bindings[11] as MaterialTextView?,
        bindings[1] as MaterialToolbar?,
        bindings[6] as MaterialTextView?,
        bindings[5] as MaterialTextView?,
        bindings[9] as MaterialTextView?,
    ) {
    /**
     * Holds the pending change bits and is read and written only under this object's lock. It
     * starts at -1, marking everything dirty, until init replaces it with 8.
     */
    var dirtyFlags: Long = -1L

    /**
     * mapBindings fills 21 slots: 0 to 12 from views tagged in the layout and 13 to 20 from the
     * ids in viewsWithIds.
     */
    public constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 21, null, viewsWithIds))

    /**
     * Clears the binding tags that mapBindings read and then marks the root with this binding.
     * Setting 8 before requestRebind makes the first pass meet both view masks.
     */
    init {
        createdAtTextView.tag = null
        ownerAvatarImageView.tag = null
        groupsIconImageView.tag = null
        sizeLabelTextView.tag = null
        sectionLabelTextView.tag = null
        groupsLabelTextView.tag = null
        (bindings[0] as CoordinatorLayout).tag = null
        nameTextView.tag = null
        sizeTextView.tag = null
        toolbar.tag = null
        ownerEmailTextView.tag = null
        ownerNameTextView.tag = null
        groupsTextView.tag = null
        setRootTag(root)
        synchronized(this) {
            dirtyFlags = 8L
        }
        requestRebind()
    }

    /**
     * Takes and clears the bits under the lock. A change that lands while views are being set
     * raises a new bit and gets its own pass instead of being lost.
     */
    protected override fun executeBindings(): Unit {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val viewModel = this.viewModel
        // 0xd is bits 1, 4 and 8, so a detail LiveData change, bit 4 or a full invalidation all
        // re-read the detail.
        val detailFlags = dirtyFlags and 0xdL
        var detail: DocumentDetail?
        var hasOwnerName: Boolean
        var hasEmail: Boolean
        var hasOwner: Boolean
        var groups: String?
        var hasGroups: Boolean
        var ownerName: String?
        var createdAt: String?
        var sizeLabel: String?
        var avatar: String?
        var name: String?
        var size: String?
        var email: String?
        var title: String?
        if (detailFlags != 0L) {
            val detailState = viewModel?.detailStateFlow
            // Registers the detail LiveData as local field 0, which onFieldChange turns into bit
            // 1.
            updateLiveDataRegistration(0, detailState)
            detail = detailState?.value
            val owner: Owner?
            val folder: Boolean
            // With no detail every value stays null and folder is false, so a missing detail binds
            // like a file with empty rows.
            if (detail != null) {
                owner = detail.owner
                size = detail.fileSize
                createdAt = detail.createdAt
                folder = detail.isFolder
                name = detail.filename
                groups = detail.groupNames
            } else {
                folder = false
                owner = null
                size = null
                createdAt = null
                name = null
                groups = null
            }
            if (detailFlags != 0L) {
                if (folder) {
                    dirtyFlags = dirtyFlags or 160L
                } else {
                    dirtyFlags = dirtyFlags or 80L
                }
            }
            if (owner != null) {
                ownerName = owner.name
                avatar = owner.avatar
                email = owner.email
            } else {
                ownerName = null
                email = null
                avatar = null
            }
            // A folder picks one pair of strings for the size label and toolbar title, and a file
            // picks the other pair.
            sizeLabel = if (folder) {
                sizeLabelTextView.resources.getString(2132017576)
            } else {
                sizeLabelTextView.resources.getString(2132017553)
            }
            title = toolbar.resources.getString(if (folder) 2132017577 else 2132017554)
            // A null string counts as non-empty here, so each flag is false only for an exactly
            // empty string. With no owner, for example, hasOwnerName and hasEmail are both true.
            val groupsEmpty = groups?.isEmpty() ?: false
            val ownerNameEmpty = ownerName?.isEmpty() ?: false
            hasGroups = !groupsEmpty
            val emailEmpty = email?.isEmpty() ?: false
            hasOwnerName = !ownerNameEmpty
            hasEmail = !emailEmpty
            // The avatar is shown only when both the email and the name pass that test.
            hasOwner = hasEmail and hasOwnerName
        } else {
            detail = null
            createdAt = null
            avatar = null
            name = null
            size = null
            email = null
            title = null
            ownerName = null
            sizeLabel = null
            hasGroups = false
            hasOwnerName = false
            hasEmail = false
            hasOwner = false
            groups = null
        }
        if ((dirtyFlags and 0xdL) != 0L) {
            BindingAdapters.setText(createdAtTextView, createdAt)
            BindingAdapters.setVisible(ownerAvatarImageView, hasOwner)
            BindingAdapters.setAvatar(ownerAvatarImageView, avatar, ownerName, null, null, null)
            BindingAdapters.setVisible(groupsIconImageView, hasGroups)
            BindingAdapters.setText(sizeLabelTextView, sizeLabel)
            // Links have no size, so the size row is hidden for them.
            sizeLabelTextView?.visibility = if (detail?.mimeType == "link") 8 else 0
            BindingAdapters.setVisible(groupsLabelTextView, hasGroups)
            BindingAdapters.setText(nameTextView, name)
            BindingAdapters.setText(sizeTextView, size)
            // As for the label above, 8 is View.GONE and 0 is View.VISIBLE. With no detail,
            // mimeType is null and the value stays visible.
            sizeTextView?.visibility = if (detail?.mimeType == "link") 8 else 0
            // The toolbar title is set directly rather than through BindingAdapters. With a null
            // detail it still gets the file title, because folder is false.
            toolbar.title = title
            BindingAdapters.setVisible(ownerEmailTextView, hasEmail)
            BindingAdapters.setText(ownerEmailTextView, email)
            BindingAdapters.setVisible(ownerNameTextView, hasOwnerName)
            BindingAdapters.setText(ownerNameTextView, ownerName)
            BindingAdapters.setVisible(groupsTextView, hasGroups)
            BindingAdapters.setText(groupsTextView, groups)
        }
        // 0xa is bits 2 and 8, so the section label is refreshed by bit 2 or a full invalidation
        // but never by a detail change alone.
        if ((dirtyFlags and 0xaL) != 0L) {
            sectionLabelTextView?.let { textView ->
                val label: String?
                if (AppConfig.isEnabled(null)) {
                    label = textView.context?.getString(2132018247)
                } else {
                    if ("" == "forms") {
                        label = textView.context?.getString(2132017373)
                    } else {
                        label = textView.context?.getString(2132018247)
                    }
                }
                textView.text = label
            }
        }
    }

    /**
     * Returns true while any bit is still waiting for executeBindings to clear it.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Only local field 0, the detail LiveData, is tracked; any other id returns false without
     * marking anything. Field id 0 raises bit 1 so that the next pass re-reads the detail.
     */
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        var changed = false
        if (localFieldId != 0) {
            return false
        }
        // The cast accepts null and throws ClassCastException for any value that is not a
        // LiveData.
        value as LiveData<*>?
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
                changed = true
            }
        }
        return changed
    }

    /**
     * Replaces the bits with 8 instead of adding to them. Bit 8 alone meets both the 0xd and 0xa
     * masks, so every view is set on the next pass.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8L
        }
        requestRebind()
    }

    /**
     * Returns false for every id, so no variable is set through this path.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    public companion object {
        @JvmField
        val viewsWithIds: SparseIntArray = SparseIntArray()

        init {
            viewsWithIds.put(2131361940, 13)
            viewsWithIds.put(2131362173, 14)
            viewsWithIds.put(2131362594, 15)
            viewsWithIds.put(2131362593, 16)
            viewsWithIds.put(2131362595, 17)
            viewsWithIds.put(2131362968, 18)
            viewsWithIds.put(2131362592, 19)
            viewsWithIds.put(2131362188, 20)
        }
    }
}
