/*
 * Binds the row inflated from form_question_time_item. The constructor maps eleven slots: the
 * root, container, subtitle and title by binding tags (slots 0 to 3) and the other seven by
 * viewIdMap (slots 4 to 10). It passes them to the base class and queues a full bind with bit 0x4.
 * executeBindings copies title, subtitle and the subtitle's visibility from editState into the two
 * text views; the input field and its layout get nothing from the state here.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import adapters.BindingAdapters;
import forms.ItemWithKey;

public final class EditFormBindingImpl extends EditFormBinding  {

    /**
     * Pending bits; the full-rebind bit here is 0x4, not the 0x2 used by the chooser and radio
     * bindings, and the pass tests mask 0x5.
     */
    public long pendingFlags = -1L;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public EditFormBindingImpl(View rootView) {
        this(rootView, mapBindings(null, rootView, 11, null, viewIdMap));
    }

    private EditFormBindingImpl(View rootView, Object[] bindings) {
        super(rootView, (View) bindings[4], (View) bindings[5], (TextView) bindings[3], (TextView) bindings[2], (AppCompatTextView) bindings[6], (ConstraintLayout) bindings[1], (TextInputEditText) bindings[9], (TextInputLayout) bindings[8]);
        ConstraintLayout containerLayout = (ConstraintLayout) bindings[1];
        View optionsSpacer = (View) bindings[10];
        AppCompatTextView helperText = (AppCompatTextView) bindings[6];
        View firstDivider = (View) bindings[4];
        View secondDivider = (View) bindings[5];
        TextView currentDescription = (TextView) bindings[7];
        TextInputLayout inputLayout = (TextInputLayout) bindings[8];
        TextInputEditText inputField = (TextInputEditText) bindings[9];


        this.containerLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(rootView);
        synchronized (this) {
            pendingFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags = 0;
        synchronized (this) {
            flags = pendingFlags;
            pendingFlags = 0;
        }
        ItemWithKey state = editState;
        String subtitle = null;
        boolean showSubtitle = false;
        String title = null;
        // Example: after invalidateAll, flags is 0x4 and 0x4 & 0x5 = 0x4, so the text views are
        // written; bit 0x2 alone would not pass this mask.
        long dirty = flags & 0x5L;
        // A null editState still lets the writes below run, with a null title, a null subtitle and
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
        viewIdMap.put(2131362892, 4);
        viewIdMap.put(2131362989, 5);
        viewIdMap.put(2131362865, 6);
        viewIdMap.put(2131363170, 7);
        viewIdMap.put(2131363171, 8);
        viewIdMap.put(2131363172, 9);
        viewIdMap.put(2131362299, 10);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so editState does not come in this way; assigning the field
        // and then calling invalidateAll gets it bound.
        return false;
    }
}
