/*
 * Binds the single-option question row. The constructor collects the layout's views into an
 * eleven-slot array: slots 0 to 3 are found by binding tags and slots 4 to 10 by the resource ids
 * in viewIdMap. It hands the array to the base class and queues a first full bind. Each pass of
 * executeBindings takes and clears the pending bits under the lock, then copies title, subtitle
 * and the subtitle's visibility from formState into the two text views.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;

import adapters.BindingAdapters;
import forms.ItemWithKey;

public final class ChooserFormBindingImpl extends ChooserFormBinding  {

    /**
     * Bits for work waiting for the next executeBindings; 0x2 is the full-rebind bit used by the
     * constructor and invalidateAll, and it overwrites this all-bits start value.
     */
    public long pendingFlags = -1L;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public ChooserFormBindingImpl(View rootView) {
        this(rootView, mapBindings(null, rootView, 11, null, viewIdMap));
    }

    private ChooserFormBindingImpl(View rootView, Object[] bindings) {
        super(rootView, (ConstraintLayout) bindings[1], (AutoCompleteTextView) bindings[8], (TextInputLayout) bindings[7], (AppCompatTextView) bindings[6], (RadioGroup) bindings[9], (View) bindings[4], (View) bindings[5], (TextView) bindings[3], (TextView) bindings[2]);
        ConstraintLayout containerLayout = (ConstraintLayout) bindings[1];
        View dropdownSpacer = (View) bindings[10];
        AutoCompleteTextView dropdownInput = (AutoCompleteTextView) bindings[8];
        TextInputLayout dropdownLayout = (TextInputLayout) bindings[7];
        AppCompatTextView helperText = (AppCompatTextView) bindings[6];
        RadioGroup optionGroup = (RadioGroup) bindings[9];
        View dividerTop = (View) bindings[4];
        View dividerBottom = (View) bindings[5];


        // Clears the binding tags that mapBindings used to find these views, now that the views
        // are held in fields.
        this.containerLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(rootView);
        synchronized (this) {
            pendingFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags = 0;
        synchronized (this) {
            flags = pendingFlags;
            // Zeroing inside the lock means a request that arrives during this pass sets fresh
            // bits for the next pass instead of being lost.
            pendingFlags = 0;
        }
        ItemWithKey state = formState;
        String subtitle = null;
        boolean showSubtitle = false;
        String title = null;
        // Mask 0x3 covers the full-rebind bit 0x2 and bit 0x1; after the constructor or
        // invalidateAll, flags is 0x2, so 0x2 & 0x3 = 0x2 and the views are written.
        long dirty = flags & 0x3L;
        // With a null formState the writes below still run, with a null title, a null subtitle and
        // showSubtitle false.
        if ((dirty != 0) && state != null) {
            subtitle = state.subtitle;
            title = state.title;
            showSubtitle = state.showSubtitle;
        }
        if (dirty != 0) {
            BindingAdapters.setText(this.titleText, title);
            app.ui.controls.ViewUtils.setTextVisible(this.subtitleText, showSubtitle, subtitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        viewIdMap.put(2131362893, 4);
        viewIdMap.put(2131362989, 5);
        viewIdMap.put(2131362865, 6);
        viewIdMap.put(2131362674, 7);
        viewIdMap.put(2131362324, 8);
        viewIdMap.put(2131362869, 9);
        viewIdMap.put(2131362303, 10);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted here, so formState does not arrive through setVariable;
        // assigning the field and then calling invalidateAll sets bit 0x2 and gets it bound.
        return false;
    }
}
