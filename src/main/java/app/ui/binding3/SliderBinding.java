/*
 * Data binding for a slider form row. The constructor maps the inflated views into 13 slots, hands
 * them to SliderFieldBinding, clears their tags, marks bit 2 dirty and requests a rebind.
 * executeBindings then copies the model's title, subtitle and showSubtitle into valueView and
 * unitView. mDirtyFlags is the only state shared between the binding thread and invalidation, and
 * every access goes through synchronized(this).
 */
package app.ui.binding3;

import com.branelor.app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.Slider;

import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;

import forms.ItemWithKey;

public final class SliderBinding extends SliderFieldBinding {
    public SliderBinding(View rootView) {
        // Slots 4 to 12 come from sViewIdToIndex; slots 0 to 3 are the remaining views that the
        // constructor casts by position.
        this(rootView, ViewDataBinding.mapBindings(null, rootView, 13, null, sViewIdToIndex));
    }

    private SliderBinding(View rootView, Object[] bindings) {
        super(rootView, (ConstraintLayout) bindings[1], (TextView) bindings[11], (AppCompatTextView) bindings[6], (View) bindings[4], (TextView) bindings[12], (View) bindings[5], (Slider) bindings[10], (TextView) bindings[8], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[7], (TextView) bindings[9]);
        // Clears the tags that the layout used to mark these views for mapping, leaving them free
        // for other use.
        this.rootLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.valueView.setTag(null);
        this.unitView.setTag(null);
        setRootTag(rootView);
        synchronized (this) {
            // The field initializer has already set -1 by this point, so after construction the
            // flags are 2. 2 & 3 is nonzero, so the first pass binds the model.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    // Maps view ids to their slot in the bindings array.
    public static final SparseIntArray sViewIdToIndex = new SparseIntArray();

    static {
        sViewIdToIndex.put(R.id.labelDivider, 4);
        sViewIdToIndex.put(R.id.valueDivider, 5);
        sViewIdToIndex.put(R.id.labelTextView, 6);
        sViewIdToIndex.put(R.id.separator, 7);
        sViewIdToIndex.put(R.id.errorTextView, 8);
        sViewIdToIndex.put(R.id.rightIndicatorTextView, 9);
        sViewIdToIndex.put(R.id.slider, 10);
        sViewIdToIndex.put(R.id.sliderCounterTextView, 11);
        sViewIdToIndex.put(R.id.sliderValueTextView, 12);
    }

    /**
     * Bit mask of binding steps still to run: -1 marks everything, 0 means up to date.
     */
    public long mDirtyFlags = -1L;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and cleared in one locked step, so an invalidation arriving during the pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ItemWithKey model = this.mModel;

        String locator = null;
        boolean flag = false;
        String subtitle = null;

        if ((dirtyFlags & 3L) != 0L) {
            // A null model leaves the texts null and the flag false, which clears both views.
            if (model != null) {
                locator = model.title;
                subtitle = model.subtitle;
                flag = model.showSubtitle;
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            // valueView receives the subtitle; unitView receives the title together with
            // showSubtitle.
            BindingAdapters.setText(this.valueView, subtitle);
            app.ui.controls.ViewUtils.setTextVisible(this.unitView, flag, locator);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int localFieldId2) {
        // No observable fields are tracked, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = -1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted here, so mModel is set only by assigning the field directly.
        return false;
    }
}
