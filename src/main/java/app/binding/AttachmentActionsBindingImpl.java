/*
 * Fills the views of AttachmentActionsBinding and binds an attachment's creation time and file
 * name to them. setAttachment stores the model, sets dirty bit 1 and schedules a pass;
 * invalidateAll and the constructor set bit 4. executeBindings takes and clears the flags under
 * the lock. If bit 1 or bit 4 is set, it writes the timestamp text and the content descriptions of
 * the image and the timestamp.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.attachments.ui.models.AttachmentUI;
import com.branelor.core.ui.customviews.TimeAgo;
import com.google.android.material.button.MaterialButton;

import adapters.BindingAdapters;

public final class AttachmentActionsBindingImpl extends AttachmentActionsBinding {

    /**
     * Maps view ids to slots 3 to 6; slots 0 to 2 are filled through the views' tags instead.
     */
    public static final SparseIntArray viewIndexes;
    public long dirtyFlags = -1L;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(2131362548, 3);
        viewIndexes.put(2131362001, 4);
        viewIndexes.put(2131362002, 5);
        viewIndexes.put(app.R.id.attachment_flagged_icon_h35att, 6);
    }

    public AttachmentActionsBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 7, null, viewIndexes));
    }

    private AttachmentActionsBindingImpl(View root, Object[] objArr) {
        super(root,
                (MaterialButton) objArr[4], (MaterialButton) objArr[5], (ConstraintLayout) objArr[0],
                (ImageView) objArr[1], (ImageView) objArr[3],
                (TimeAgo) objArr[2], (ImageView) objArr[6]);
        // The tags that located slots 0 to 2 are cleared once the views are mapped.
        this.rootLayout.setTag(null);
        this.imageViewAttachment.setTag(null);
        this.timestamp.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Bit 4 marks a full rebind, so the first pass runs even before an attachment is set
            // and binds null values.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        String createdAt;
        String fileName;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AttachmentUI attachmentUI = this.mAttachment;
        createdAt = null;
        // Mask 5 covers bits 1 and 4, a new attachment or a full rebind. Example: setAttachment on
        // a fresh binding gives 4 | 1 = 5, and 5 & 5 is non-zero, so the values are read.
        if ((j & 5) != 0) {
            if (attachmentUI != null) {
                createdAt = attachmentUI.getCreatedAt();
                fileName = attachmentUI.getFileName();
            } else {
                fileName = null;
            }
        } else {
            fileName = null;
        }
        if ((j & 5) != 0) {
            // Content descriptions are set only on API level 4 and above; on older builds only the
            // text is written.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.imageViewAttachment.setContentDescription(fileName);
                this.timestamp.setContentDescription(createdAt);
            }
            // With a null attachment, createdAt stays null and is passed to bindText as it is.
            BindingAdapters.bindText(this.timestamp, createdAt);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    // ViewDataBinding override
    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The attachment can be set only through setAttachment; this generic path returns false
        // for every id.
        return false;
    }

    @Override
    public void setAttachment(AttachmentUI attachment) {
        this.mAttachment = attachment;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        requestRebind();
    }
}
