/*
 * Concrete binding for the document options layout. The constructor maps the inflated hierarchy
 * into an eleven-slot array, passes the views to DocumentOptionsBinding and schedules a first
 * rebind. A long of dirty bits, guarded by this object's monitor, ties invalidateAll,
 * hasPendingBindings and executeBindings together. executeBindings copies the name, MIME type and
 * size of options into the two text views and the icon. It registers no observables and accepts no
 * variables by id.
 */
package app.documents.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import app.documents.ui.DocumentIconBinder;

import com.branelor.materials.documents.R;
import com.branelor.materials.documents.ui.models.DocumentOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class DocumentOptionsItemBinding extends DocumentOptionsBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // These views are found by id, not by binding tag. Each value is the slot mapBindings
        // fills, which leaves slots 0 to 3 for the root and the three tagged views that the
        // constructor clears.
        sparseIntArray.put(R.id.thumbViewBottom, 4);
        sViewsWithIds.put(R.id.thumbViewTop, 5);
        sViewsWithIds.put(R.id.optionsCloseButton, 6);
        sViewsWithIds.put(R.id.downloadButton, 7);
        sViewsWithIds.put(R.id.copyButton, 8);
        sViewsWithIds.put(R.id.openButton, 9);
        sViewsWithIds.put(R.id.moreButton, 10);
    }

    public DocumentOptionsItemBinding(View view) {
        // The slot count of 11 is the root plus three tagged views plus the seven ids registered
        // above.
        this(view, mapBindings(null, view, 11, null, sViewsWithIds));
    }

    private DocumentOptionsItemBinding(View view, Object[] objArr) {
        super(view, (MaterialButton) objArr[8], (MaterialButton) objArr[9], (MaterialButton) objArr[7], (ImageView) objArr[1], (MaterialTextView) objArr[3], (MaterialButton) objArr[6], (MaterialTextView) objArr[2], (MaterialButton) objArr[10]);
        this.dirtyFlags = -1L;
        this.iconView.setTag(null);
        this.sizeText.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        this.nameText.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Bit 2 is the invalidate-all bit, and the mask 3 in executeBindings includes it, so
            // the requested rebind binds every view once.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }


    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        String name;
        String mimeType;
        String size;
        // The bits are read and cleared in one locked step. An invalidation that arrives while the
        // views are being set therefore stays pending for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DocumentOptions documentOptions = this.options;
        // Mask 3 covers bits 1 and 2. After invalidateAll, dirtyFlags is 2, so changed is 2 and
        // all three views are rebound; with 0 they are left untouched.
        long changed = dirtyFlags & 3;
        // If options is null, the three values stay null but the views are still bound: the icon
        // gets a null MIME type and both texts are given null.
        if (changed != 0 && documentOptions != null) {
            name = documentOptions.getName();
            mimeType = documentOptions.getMimeType();
            size = documentOptions.getSize();
        } else {
            name = null;
            mimeType = null;
            size = null;
        }
        if (changed != 0) {
            DocumentIconBinder.bindIcon(this.iconView, mimeType);
            BindingAdapters.setText(this.sizeText, size);
            BindingAdapters.setText(this.nameText, name);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the -1 held before the constructor narrows
            // it.
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }


    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered here, so no change is ever recorded through this path.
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
    public final boolean setVariable(int variableId, Object value) {
        // No variable is accepted by id; the options field is assigned directly on the binding
        // instead.
        return false;
    }


}
