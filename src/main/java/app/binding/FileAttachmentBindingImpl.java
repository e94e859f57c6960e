/*
 * Fills the nine view slots of FileAttachmentBinding and binds an attachment's file name, creation
 * time and image to them. setAttachment stores the model and sets dirty bit 1; invalidateAll and
 * the constructor set bit 2, and each of them schedules a rebind. executeBindings takes and clears
 * the flags under the lock and reads both strings once. If either bit is set, it writes the three
 * content descriptions, the thumbnail image and the two texts.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.attachments.ui.models.AttachmentUI;
import com.branelor.core.ui.customviews.TimeAgo;
import com.google.android.material.button.MaterialButton;

import app.bindingadapters.AttachmentBindingAdapters;
import adapters.BindingAdapters;

public final class FileAttachmentBindingImpl extends FileAttachmentBinding {

    /**
     * Maps view ids to slots 4 to 8; slots 0 to 3 are found through the views' tags.
     */
    public static final SparseIntArray viewIndexes;
    public long dirtyFlags = -1L;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(2131362095, 4);
        viewIndexes.put(2131362206, 5);
        viewIndexes.put(2131362548, 6);
        viewIndexes.put(2131362001, 7);
        viewIndexes.put(app.R.id.attachment_flagged_icon_h35att, 8);
    }

    public FileAttachmentBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 9, null, viewIndexes));
    }

    private FileAttachmentBindingImpl(View root, Object[] objArr) {
        // Slot 1 is the thumbnail, slot 2 the file name text and slot 3 the timestamp. The cast
        // types must match the layout's views, or the constructor throws ClassCastException.
        super(root,
                (MaterialButton) objArr[7], (CardView) objArr[4], (ConstraintLayout) objArr[5],
                (ImageView) objArr[1], (ImageView) objArr[6],
                (TimeAgo) objArr[3], (TextView) objArr[2], (ImageView) objArr[8]);
        // The tags that located slots 0 to 3 are cleared once the views are mapped.
        this.thumbnail.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        this.timestamp.setTag(null);
        this.fileNameText.setTag(null);
        setRootTag(root);
        synchronized (this) {
            this.dirtyFlags = 2L;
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
        // Mask 3 covers bits 1 and 2. Example: setAttachment on a fresh binding leaves 2 | 1 = 3,
        // so the values are read in a single pass.
        if ((j & 3) != 0) {
            if (attachmentUI != null) {
                createdAt = attachmentUI.getCreatedAt();
                // The file name feeds both the file name text and the thumbnail's content
                // description.
                fileName = attachmentUI.getFileName();
            } else {
                fileName = null;
            }
        } else {
            fileName = null;
        }
        if ((j & 3) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.thumbnail.setContentDescription(fileName);
                this.timestamp.setContentDescription(createdAt);
                this.fileNameText.setContentDescription(fileName);
            }
            // The whole model goes to the image adapter, including null when no attachment is set.
            AttachmentBindingAdapters.bindAttachmentImage(this.thumbnail, attachmentUI);
            BindingAdapters.bindText(this.timestamp, createdAt);
            BindingAdapters.bindText(this.fileNameText, fileName);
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
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The attachment is set only by setAttachment; every id here returns false.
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
