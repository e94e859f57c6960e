/*
 * Data binding for a text-input row. The constructor maps 11 slots, hands them to
 * SearchBindingBase, clears tags, marks bit 4 dirty and requests a rebind. executeBindings copies
 * the model's title, subtitle, showSubtitle, limit and text into the title, subtitle, field and
 * layout views. When bit 4 is set it also installs mListener as the field's text watcher.
 * mDirtyFlags is guarded by synchronized(this).
 */
package app.ui.binding3;

import com.branelor.app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;

import forms.SearchModel;

public final class TextFieldBinding2 extends SearchBindingBase {
    public TextFieldBinding2(View rootView) {
        // Slots 6 to 10 come from sViewIdToIndex; the constructor casts slots 1 to 8 by position.
        this(rootView, ViewDataBinding.mapBindings(null, rootView, 11, null, sViewIdToIndex));
    }

    private TextFieldBinding2(View rootView, Object[] bindings) {
        super(rootView, (View) bindings[6], (View) bindings[7], (TextView) bindings[3], (TextView) bindings[2], (AppCompatTextView) bindings[8], (ConstraintLayout) bindings[1], (TextInputEditText) bindings[5], (TextInputLayout) bindings[4]);
        this.containerLayout.setTag(null);
        this.searchField.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.searchLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(rootView);
        synchronized (this) {
            // After the field initializer's -1, this leaves exactly 4. 4 & 5 is nonzero and bit 4
            // is set, so the first pass both binds data and attaches the watcher.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    // Maps view ids to their slot in the bindings array.
    public static final SparseIntArray sViewIdToIndex = new SparseIntArray();

    static {
        sViewIdToIndex.put(R.id.labelDivider, 6);
        sViewIdToIndex.put(R.id.valueDivider, 7);
        sViewIdToIndex.put(R.id.labelTextView, 8);
        sViewIdToIndex.put(R.id.checkboxContainerLayout, 9);
        sViewIdToIndex.put(R.id.checkBoxLabelTextView, 10);
    }

    /**
     * -1 sets every bit, so invalidateAll reruns all steps, the watcher attach included.
     */
    public long mDirtyFlags = -1L;
    /**
     * Built with the binding itself; executeBindings installs it on searchField.
     */
    public final PhoneTextListener mListener = new PhoneTextListener(4, this);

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
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        SearchModel model = this.mViewModel;

        String locator = null;
        String engineId = null;
        boolean flag = false;
        int maxLength = 0;
        boolean counterEnabled = false;
        String subtitle = null;

        // Mask 5 covers bits 1 and 4, so the initial 4 and a full -1 both pass.
        if ((dirtyFlags & 5L) != 0L) {
            if (model != null) {
                locator = model.title;
                subtitle = model.subtitle;
                flag = model.showSubtitle;
                maxLength = model.limit;
                engineId = model.text;
            } else {
                locator = null;
                maxLength = 0;
            }
            // The counter is on only for a positive limit: 50 enables it, while 0 or -3 disable
            // it.
            counterEnabled = maxLength > 0;
            if ((dirtyFlags & 5L) != 0) {
                dirtyFlags |= counterEnabled ? 16L : 8L;
            }
        }

        if ((dirtyFlags & 5L) != 0L) {
            int limit;
            if (!counterEnabled) {
                // With no positive limit the field gets no practical cap. A limit of 50 caps it at
                // 50 instead.
                limit = Integer.MAX_VALUE;
            } else {
                limit = maxLength;
            }
            BindingAdapters.setMaxLength(this.searchField, limit);
            BindingAdapters.setText(this.searchField, engineId);
            this.searchLayout.setCounterEnabled(counterEnabled);
            // Receives the raw limit even when the counter is off, for example 0.
            this.searchLayout.setCounterMaxLength(maxLength);
            BindingAdapters.setText(this.titleView, locator);
            // The subtitle view gets the subtitle together with showSubtitle.
            app.ui.controls.ViewUtils.setTextVisible(this.subtitleView, flag, subtitle);
        }

        // The listener is attached only on the first binding pass.
        if ((dirtyFlags & 4L) != 0L) {
            // Bit 4 is set again by invalidateAll's -1, so the watcher is passed in again after a
            // full invalidation.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchField, null, null, null, this.mListener);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int localFieldId2) {
        // No observable fields are tracked, so field changes never schedule a rebind.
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
        // No variable id is accepted, so mViewModel is set only by assigning the field directly.
        return false;
    }
}
