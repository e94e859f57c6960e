/*
 * Finds the six views of an attachment row by tag or by id, stores five of them in the base class,
 * and fills them from the attachment field when a rebind runs. The constructor sets dirty bit 4
 * and requests a rebind, so the first executeBindings pushes the file name, icon and visibilities.
 * invalidateAll repeats that later; in this class only the constructor and invalidateAll set dirty
 * bits. The dirty flags are read and cleared under the object lock, and the views are then set
 * outside it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.attachments.ui.models.AttachmentUI;
import com.branelor.core.ui.customviews.DownloadButtonProgress;

import app.bindingadapters.AttachmentBindingAdapters;
import adapters.BindingAdapters;

public final class AttachmentItemBindingImpl extends AttachmentItemBinding {
    /**
     * Maps one view id to slot 5 of the array that mapBindings fills; slots not listed here are
     * filled by mapBindings from the layout's binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 4 stands for a full refresh; the masks 7 and 5 tested in executeBindings both contain
     * it.
     */
    public long mDirtyFlags;

    /**
     * Zero local fields were declared, so there is nothing to observe and a change is never
     * accepted.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131361960, 5);
    }

    public AttachmentItemBindingImpl(View view) {
        // Six slots: the root at 0 and the views at 1 to 5.
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds));
    }

    private AttachmentItemBindingImpl(View view, Object[] bindings) {
        super(view, (DownloadButtonProgress) bindings[3], (ImageView) bindings[1], (TextView) bindings[2], (ImageView) bindings[4], (ConstraintLayout) bindings[0]);
        // the view at index 5 has no field, only its type is checked
        TextView unboundView = (TextView) bindings[5];
        // Sets every bit while the tags are cleared; the synchronized block below replaces it with
        // the single bit 4 that executeBindings treats as a full refresh.
        this.mDirtyFlags = -1L;
        ((DownloadButtonProgress) bindings[3]).setTag(null);
        ((ImageView) bindings[1]).setTag(null);
        ((TextView) bindings[2]).setTag(null);
        ((ImageView) bindings[4]).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root view with this binding so the data binding library can find the binding
        // from the view.
        setRootTag(view);
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Example: after construction dirty is 4, and an attachment flagged true and named "a.pdf"
     * gives fileName "a.pdf" and notFlagged false. The download button then gets false, the icon
     * and name are set, and flagIcon gets FALSE. With a null attachment, fileName is null and
     * notFlagged is true.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String fileName;
        boolean notFlagged;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock before the attachment is read means a change requested
            // during this pass sets new bits, which the next pass handles.
            this.mDirtyFlags = 0L;
        }
        AttachmentUI attachmentUI = this.attachment;
        if ((dirtyFlags & 7) != 0) {
            if ((dirtyFlags & 5) != 0 && attachmentUI != null) {
                fileName = attachmentUI.getFileName();
            } else {
                fileName = null;
            }
            boolean flagged = attachmentUI != null ? attachmentUI.isFlagged() : false;
            if ((dirtyFlags & 7) != 0) {
                dirtyFlags |= flagged ? 16L : 8L;
            }
            if ((dirtyFlags & 5) != 0) {
                notFlagged = !flagged;
            } else {
                notFlagged = false;
            }
        } else {
            fileName = null;
            notFlagged = false;
        }
        if ((dirtyFlags & 5) != 0) {
            BindingAdapters.setVisible(this.downloadButton, notFlagged);
            AttachmentBindingAdapters.setAttachmentIcon(this.iconView, attachmentUI);
            BindingAdapters.setText(this.nameText, fileName);
            // Content descriptions are set only when the SDK level reported by getBuildSdkInt is
            // at least 4; the icon and the name both get the file name, or null.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.iconView.setContentDescription(fileName);
                this.nameText.setContentDescription(fileName);
            }
        }
        if ((7 & dirtyFlags) != 0) {
            // flagIcon receives FALSE whenever any of the low three bits is dirty, whatever the
            // attachment's flag.
            BindingAdapters.setVisible(this.flagIcon, Boolean.FALSE);
        }
    }

    /**
     * Sets exactly bit 4, so the next pass repeats the full update from the constructor.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Rejects every variable id, so an attachment reaches executeBindings only through the public
     * field.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
