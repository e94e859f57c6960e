/*
 * Binds a breadcrumb row's separator text to its view and tracks pending changes in bit flags: 1
 * for the separator, 2 for the item and 4 for invalidate-all. Setters record their bit, and
 * executeBindings reads and clears the flags under the lock, then updates only what those bits
 * cover.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.breadcrumb.BreadCrumb;

/**
 * Generated-style implementation of {@link BreadCrumbBinding}: the separator variable is shown in
 * separatorView; the title is set by the adapter.
 */
public class BreadCrumbBindingImpl extends BreadCrumbBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.app.R.id.title, 2);
    }

    private long mDirtyFlags = -1L;

    public BreadCrumbBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // Uses three slots: the id table supplies the title at slot 2, while the root row at slot
        // 0 and the separator at slot 1 are not in that table and are found by their binding tags,
        // which the constructor then clears.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private BreadCrumbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.separatorView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setSeparator(@Nullable String separator) {
        this.mSeparator = separator;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setItem(@Nullable BreadCrumb item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means a setter that races with this
            // call leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String separator = mSeparator;
        // Mask 5 is the separator bit plus invalidate-all. After setSeparator the flags are 1, and
        // 1 & 5 is nonzero, so the text updates; after only setItem they are 2, and 2 & 5 is 0, so
        // nothing changes.
        if ((dirtyFlags & 5L) != 0) {
            TextViewBindingAdapter.setText(this.separatorView, separator);
        }
    }
}
