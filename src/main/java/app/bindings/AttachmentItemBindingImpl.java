/*
 * Binds an AttachmentUI to the row's image through AttachmentBindingAdapters.setImage.
 * setAttachment and invalidateAll each set a dirty bit and request a rebind. executeBindings then
 * takes and clears the bits under the lock and redraws the image when either bit is set.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bindingadapters.AttachmentBindingAdapters;

import com.branelor.attachments.ui.models.AttachmentUI;

public final class AttachmentItemBindingImpl extends AttachmentItemBinding {

    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // The view looked up by id goes to slot 2, which the constructor passes on as the name
        // view.
        viewIdIndexes.put(2131363236, 2);
    }

    public AttachmentItemBindingImpl(View view) {
        // mapBindings fills a three-slot array: the root layout in slot 0, the image in slot 1 and
        // the id-mapped name view in slot 2.
        this(view, mapBindings(null, view, 3, null, viewIdIndexes));
    }

    private AttachmentItemBindingImpl(View view, Object[] bindings) {
        super(view,
            (ImageView) bindings[1],
            (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.imageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Bit 0x2 is the invalidate-all bit, so the first executeBindings passes the mask test
            // in executeBindings and binds the image even before setAttachment is called.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are read and zeroed under one lock, so a setAttachment that arrives during
        // binding sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AttachmentUI attachmentUI = this.mAttachment;
        // Mask 3 combines 0x1 from setAttachment with 0x2 from invalidateAll. After only
        // setAttachment the flags are 1, and 1 & 3 is nonzero, so the image is rebound.
        if ((dirtyFlags & 3) != 0) {
            AttachmentBindingAdapters.setImage(this.imageView, attachmentUI);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void setAttachment(AttachmentUI attachment) {
        // The field is written before the bit is set, so the rebind that follows reads the new
        // attachment.
        this.mAttachment = attachment;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
