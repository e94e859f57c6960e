/*
 * Binds the single-select question row. Ten slots are mapped, four by binding tags (root,
 * container, subtitle and title) and six by viewIdMap. The constructor then clears those tags,
 * registers the binding on the root and queues a full bind with bit 0x2. executeBindings takes the
 * pending bits under a lock and copies title, subtitle and the subtitle's visibility flag from
 * radioState into the text views; the radio group gets nothing from the state here.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import adapters.BindingAdapters;
import forms.ItemWithKey;

public final class RadioFormBindingImpl extends RadioFormBinding  {

    public long pendingFlags = -1L;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public RadioFormBindingImpl(View rootView) {
        this(rootView, mapBindings(null, rootView, 10, null, viewIdMap));
    }

    private RadioFormBindingImpl(View rootView, Object[] bindings) {
        super(rootView, (ConstraintLayout) bindings[1], (AppCompatTextView) bindings[6], (RadioGroup) bindings[7], (View) bindings[4], (View) bindings[5], (TextView) bindings[3], (TextView) bindings[2]);
        ConstraintLayout containerLayout = (ConstraintLayout) bindings[1];
        View optionsSpacer = (View) bindings[8];
        AppCompatTextView helperText = (AppCompatTextView) bindings[6];
        RadioGroup optionGroup = (RadioGroup) bindings[7];
        View firstDivider = (View) bindings[4];
        TextView trailingLabel = (TextView) bindings[9];


        this.containerLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.setRootTag(rootView);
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
            // Reading and zeroing under the lock keeps a request made during this pass for the
            // next one.
            pendingFlags = 0;
        }
        ItemWithKey state = radioState;
        String subtitle = null;
        boolean showSubtitle = false;
        String title = null;
        // After the constructor or invalidateAll, flags is 0x2 and 0x2 & 0x3 = 0x2, so the writes
        // run; a null radioState writes null text with showSubtitle false.
        long dirty = flags & 0x3L;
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
        viewIdMap.put(2131362892, 4);
        viewIdMap.put(2131362989, 5);
        viewIdMap.put(2131362865, 6);
        viewIdMap.put(2131362869, 7);
        viewIdMap.put(2131362304, 8);
        viewIdMap.put(2131362893, 9);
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
        // No variable id is accepted, so radioState is assigned directly and followed by
        // invalidateAll to reach the views.
        return false;
    }
}
