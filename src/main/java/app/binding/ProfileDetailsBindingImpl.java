/*
 * Finds ten views by id under a LinearLayout root, stores nine of them in ProfileDetailsBinding,
 * and type-checks the one in slot 1. Slots 1 to 7 come from numeric ids, and slots 8 to 10 come
 * from btn_report_attachment, btn_report_attachment_disabled and btn_remove_flag. No data is
 * bound: executeBindings only clears dirty bit 1, which the constructor and invalidateAll set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public final class ProfileDetailsBindingImpl extends ProfileDetailsBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131363461, 1);
        sViewsWithIds.put(2131362070, 2);
        sViewsWithIds.put(2131362063, 3);
        sViewsWithIds.put(2131362072, 4);
        sViewsWithIds.put(2131362073, 5);
        sViewsWithIds.put(2131362071, 6);
        sViewsWithIds.put(2131363279, 7);
        sViewsWithIds.put(com.branelor.app.R.id.btn_report_attachment, 8);
        sViewsWithIds.put(com.branelor.app.R.id.btn_report_attachment_disabled, 9);
        sViewsWithIds.put(com.branelor.app.R.id.btn_remove_flag, 10);
    }

    public ProfileDetailsBindingImpl(View view) {
        // Needs 11 slots: the root plus the 10 ids.
        this(view, ViewDataBinding.mapBindings(null, view, 11, null, sViewsWithIds));
    }

    private ProfileDetailsBindingImpl(View view, Object[] bindings) {
        // The slots map out of order: slot 3 is nameText, slot 2 emailText and slot 6 phoneText.
        // Slots 4 and 5 are the two MaterialTextViews, slot 7 is statusText, and slots 8 to 10 are
        // the buttons in declared order.
        super(view, (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[6], (MaterialTextView) bindings[4], (MaterialTextView) bindings[5], (TextView) bindings[7],
                (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10]);
        // the view at index 1 has no field, only its type is checked
        TextView unboundView = (TextView) bindings[1];
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Leaves bit 1, so hasPendingBindings stays true until the requested pass runs.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
