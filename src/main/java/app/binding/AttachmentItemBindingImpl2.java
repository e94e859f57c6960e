/*
 * Binds one attachment row. The constructor finds the row's views by binding tag and id, marks the
 * whole row dirty and schedules a bind. executeBindings then copies the AttachmentUI's file name
 * and size into the text views and content descriptions, and hands the icon to
 * AttachmentBindingAdapters. All state sits in dirtyFlags, read and cleared under the binding's
 * own lock, so hasPendingBindings, invalidateAll and executeBindings agree on whether a bind is
 * due.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import adapters.BindingAdapters;
import app.bindingadapters.AttachmentBindingAdapters;

import com.branelor.attachments.ui.models.AttachmentUI;
import com.google.android.material.button.MaterialButton;

public final class AttachmentItemBindingImpl2 extends AttachmentItemBinding2 {

    public static final SparseIntArray viewIndices;
    public long dirtyFlags;
    
    static {
        viewIndices = new SparseIntArray();
        // Puts the view with this id into slot 4 of the mapBindings array; slots 0 to 3 come from
        // the layout's binding tags.
        viewIndices.put(2131361990, 4);
    }
    
    public AttachmentItemBindingImpl2(View view) {
        this(view, mapBindings(view));
    }

    private AttachmentItemBindingImpl2(View view, Object[] mapBindings) {
        super(view, (MaterialButton) mapBindings[4], (ConstraintLayout) mapBindings[0], (ImageView) mapBindings[1], (TextView) mapBindings[2], (TextView) mapBindings[3]);
        this.dirtyFlags = -1;
        // Clears the tags that mapBindings used to find these views.
        this.container.setTag((Object) null);
        this.fileIcon.setTag((Object) null);
        this.fileName.setTag((Object) null);
        this.fileSize.setTag((Object) null);
        setRootTag(view);
        synchronized (this) {
            // The value 2 marks everything dirty; executeBindings tests it with mask 3 (2 & 3 =
            // 2), so the first frame binds every view.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
    
    private static Object[] mapBindings(View view) {
        return ViewDataBinding.mapBindings(null, view, 5, null, AttachmentItemBindingImpl2.viewIndices);
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AttachmentUI attachmentUI = this.attachment;
        long dirtyFlags2 = dirtyFlags & 3L;
        String fileSize;
        String fileName;
        // A null attachment binds null name and size, and the icon adapter still receives the null
        // attachment.
        if (dirtyFlags2 != 0 && attachmentUI != null) {
            fileSize = attachmentUI.getFileSize();
            fileName = attachmentUI.getFileName();
        }
        else {
            fileName = null;
            fileSize = null;
        }
        if (dirtyFlags2 != 0) {
            // Content descriptions are set only when the build SDK level is 4 or higher; the icon
            // and name views share the file name as their description.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.fileIcon.setContentDescription((CharSequence) fileName);
                this.fileName.setContentDescription((CharSequence) fileName);
                this.fileSize.setContentDescription((CharSequence) fileSize);
            }
            AttachmentBindingAdapters.bindAttachmentIcon(this.fileIcon, attachmentUI);
            BindingAdapters.setText(this.fileName, fileName);
            BindingAdapters.setText(this.fileSize, fileSize);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public final boolean onFieldChange(int n, Object o, int n2) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Refuses every variable id, so attachment can only be set by assigning the field.
        return false;
    }
}
