/*
 * Binds a row built on IconHeaderBinding: the constructor maps five slots, passes them to that
 * base, clears four views' tags, marks bit 0x2 dirty and requests a bind. executeBindings binds no
 * variable; whenever bit 0x1 or 0x2 is set it clears the content descriptions and passes null to
 * AttachmentBindingAdapters.loadImage for the icon.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.AttachmentBindingAdapters;

public final class ImageActionBinding extends IconHeaderBinding {
    /**
     * Only one view is found by id: its slot is 4, which the constructor casts to
     * AppCompatImageButton; slots 0 to 3 are not in this map.
     */
    public static final SparseIntArray indexByViewId;

    static {
        SparseIntArray sa = new SparseIntArray();
        indexByViewId = sa;
        sa.put(2131361990, 4);
    }

    public long dirtyFlags = -1L;

    public ImageActionBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, indexByViewId));
    }

    // Receives the views mapped once from the layout and hands them to the base binding.
    private ImageActionBinding(View root, Object[] bindings) {
        super(root, (AppCompatImageButton) bindings[4], (ConstraintLayout) bindings[0], (ImageView) bindings[1],
                (TextView) bindings[2], (TextView) bindings[3]);
        this.containerLayout.setTag(null);
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        synchronized(this) {
            // Bit 0x2 lies inside the 0x3 mask, so the first pass runs the image step.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so a request raised mid-pass is kept for the next
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The content descriptions are cleared only when ViewDataBinding.getBuildSdkInt() is at least 4; the image load
            // below runs whatever that value is.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.iconImage.setContentDescription(null);
                this.titleText.setContentDescription(null);
                this.subtitleText.setContentDescription(null);
            }
            // This call always passes null, as the binding has no variable to take an image from.
            AttachmentBindingAdapters.loadImage(this.iconImage, null);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
