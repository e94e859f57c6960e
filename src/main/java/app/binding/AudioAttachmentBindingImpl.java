/*
 * Fills the ten view slots of AudioAttachmentBinding and binds only the attachment's creation
 * time, to the timestamp view. setAttachment stores the model and sets dirty bit 1; invalidateAll
 * and the constructor set bit 2, and each of them schedules a rebind. executeBindings sets the
 * flags to zero under the lock and, if either bit was set, writes the timestamp's text and content
 * description. The play toggle, seek bar and buttons get no values here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.attachments.ui.models.AttachmentUI;
import com.branelor.core.ui.customviews.TimeAgo;
import com.google.android.material.button.MaterialButton;

import adapters.BindingAdapters;

public final class AudioAttachmentBindingImpl extends AudioAttachmentBinding {

    /**
     * Maps view ids to slots 2 to 9; slots 0 and 1, the root and the timestamp, come from the
     * views' tags.
     */
    public static final SparseIntArray viewIndexes;
    public long dirtyFlags = -1L;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(2131362095, 2);
        viewIndexes.put(2131362206, 3);
        viewIndexes.put(2131362548, 4);
        viewIndexes.put(2131361967, 5);
        viewIndexes.put(2131361970, 6);
        viewIndexes.put(2131362001, 7);
        viewIndexes.put(2131362002, 8);
        viewIndexes.put(app.R.id.attachment_flagged_icon_h35att, 9);
    }

    public AudioAttachmentBindingImpl(View root) {
        // 10 slots, indexes 0 to 9, with the flag icon in slot 9.
        this(root, ViewDataBinding.mapBindings(null, root, 10, null, viewIndexes));
    }

    private AudioAttachmentBindingImpl(View root, Object[] objArr) {
        super(root,
                (ToggleButton) objArr[5], (SeekBar) objArr[6], (MaterialButton) objArr[7],
                (CardView) objArr[2], (ConstraintLayout) objArr[0], (LinearLayout) objArr[3],
                (ImageView) objArr[4], (TimeAgo) objArr[1], (ImageView) objArr[9]);
        // The count 9 covers slots 0 to 8, so slot 8 still gets a view although no field keeps it.
        // This view has no field in the base binding but is still cast
        MaterialButton secondaryButton = (MaterialButton) objArr[8];
        // The tags that located slots 0 and 1 are cleared after mapping.
        this.rootLayout.setTag(null);
        this.timestamp.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Bit 2 forces the first pass, which binds a null time if no attachment has been set
            // yet.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }


    @Override
    public final void executeBindings() {
        long j;
        String createdAt;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AttachmentUI attachmentUI = this.mAttachment;
        createdAt = null;
        // Mask 3 covers bits 1 and 2. Example: after construction and one setAttachment the flags
        // are 2 | 1 = 3, so one pass handles both.
        if ((j & 3) != 0) {
            if (attachmentUI != null) {
                createdAt = attachmentUI.getCreatedAt();
            }
        }
        if ((j & 3) != 0) {
            // Content descriptions are set only on API level 4 and above.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.timestamp.setContentDescription(createdAt);
            }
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
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only setAttachment sets the attachment; every id here returns false.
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
