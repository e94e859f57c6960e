/*
 * Binds one file row: its icon, name, size subtitle, action button and a divider for nested
 * entries. init sets bit 4 and requests a pass, and executeBindings snapshots and clears the bits
 * under the lock. It then derives visibility from the file and the view model and sets only the
 * views whose mask meets the snapshot. Mask 5 (bits 1 and 4) gates the file-driven views, and mask
 * 7 also admits bit 2 for the action button. A child row adds bit 16 to the local snapshot so that
 * its parent-folder flag is read.
 */
package app.documents.binding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import adapters.BindingAdapters
import app.documents.ui.DocumentIconBinder
import app.download.DocumentMimeType
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import java.util.Locale

/**
 * Slot 0 is the root ConstraintLayout; slots 1 to 5 feed the superclass views in the order its
 * constructor declares them.
 */
public class DocumentFileItemBinding2 private constructor(root: View, bindings: Array<Any?>) :
    DocumentFileRowBinding(
        root,
        bindings[3] as MaterialButton?,
        bindings[2] as AppCompatImageView?,
        bindings[4] as MaterialTextView?,
        bindings[5] as MaterialTextView?,
        bindings[1] as View?,
    ) {
    var dirtyFlags: Long = -1L

    /**
     * All six slots come from tagged views, so no id map is passed.
     */
    public constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 6, null, null))

    init {
        actionButton.tag = null
        iconView.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        subtitleView.tag = null
        titleView.tag = null
        divider.tag = null
        setRootTag(root)
        synchronized(this) {
            dirtyFlags = 4L
        }
        requestRebind()
    }

    protected override fun executeBindings(): Unit {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val documentFile = this.documentFile
        val viewModel = this.viewModel
        var showNested = false
        var name: String?
        var childFile: Boolean
        var showAction: Boolean
        var showSize: Boolean
        var extension: String?
        var fileSize: String?
        if ((dirtyFlags and 7L) != 0L) {
            // The file fields are read only under mask 5. On any other pass the row binds as a
            // non-child with no name or size.
            val itemFlags = dirtyFlags and 5L
            if (itemFlags != 0L) {
                if (documentFile != null) {
                    name = documentFile.name
                    childFile = documentFile.childFile
                    fileSize = documentFile.fileSize
                } else {
                    childFile = false
                    name = null
                    fileSize = null
                }
                if (itemFlags != 0L) {
                    // Bit 16 marks a child row, and the divider logic below reads parentFolder
                    // only when that bit is set.
                    if (childFile) {
                        dirtyFlags = dirtyFlags or 16L
                    } else {
                        dirtyFlags = dirtyFlags or 8L
                    }
                }
            } else {
                childFile = false
                name = null
                fileSize = null
            }
            // The extension is read outside the mask 5 check, so the action button sees the
            // current extension even on a pass started by bit 2 alone.
            extension = documentFile?.fileExtension
            if (viewModel != null) {
                // A row without a file or an extension reads as an empty extension.
                val lowerCased = extension.orEmpty().lowercase(Locale.getDefault())
                // Any extension containing "htm" hides the button. For example, "HTML" lowercases
                // to "html" and gives false, while "pdf" gives true. With no view model the button
                // stays hidden.
                showAction = !lowerCased.contains("htm", false)
            } else {
                showAction = false
            }
            if ((dirtyFlags and 5L) != 0L) {
                val link = DocumentMimeType.LINK
                // Links hide their size; the extension is checked as both a mime type and an
                // extension, and a row without one shows its size.
                showSize = extension == null || !(link.matchesMimeType(extension) || link.matchesExtension(extension))
            } else {
                showSize = false
            }
        } else {
            showAction = false
            showSize = false
            childFile = false
            name = null
            extension = null
            fileSize = null
        }
        // With no file, or without bit 16, inParentFolder is false.
        val inParentFolder = if ((16L and dirtyFlags) != 0L && documentFile != null) documentFile.parentFolder else false
        val bindFlags = dirtyFlags and 5L
        // Example: a child row whose parentFolder is true makes showNested true and shows the
        // divider. A non-child row keeps showNested false whatever parentFolder says.
        if (bindFlags != 0L && childFile) {
            showNested = inParentFolder
        }
        if ((dirtyFlags and 7L) != 0L) {
            BindingAdapters.setVisible(actionButton, showAction)
        }
        if (bindFlags != 0L) {
            // The icon is chosen from the extension alone, and a null extension is passed to
            // DocumentIconBinder as it is.
            DocumentIconBinder.bindIcon(iconView, extension)
            BindingAdapters.setVisible(subtitleView, showSize)
            BindingAdapters.setText(subtitleView, fileSize)
            BindingAdapters.setText(titleView, name)
            BindingAdapters.setVisible(divider, showNested)
        }
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Observes no fields, so no outside change sets a bit here.
     */
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Resetting to 4 meets both masks 5 and 7, so every view is set again on the next pass.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false
}
