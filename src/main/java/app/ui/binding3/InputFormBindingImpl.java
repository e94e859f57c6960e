/*
 * Binds the row of form_question_text_item. Ten slots are mapped: six by binding tags (root,
 * container, subtitle, title, input layout and input field) and four by viewIdMap. A binding pass
 * reads inputState and sets the title, subtitle, field text, length counter and the field's max
 * length; on a full rebind it also attaches fieldListener to the field. The constructor and
 * invalidateAll both set bit 0x4, which passes the 0x5 mask for the state values and the 0x4 mask
 * for the listener.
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
import forms.InputFormState;

public final class InputFormBindingImpl extends InputFormBinding  {

    public long pendingFlags = -1L;
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * One listener for the lifetime of the binding, built with this binding; it is attached to
     * inputField on each full rebind.
     */
    public final ViewActionListener fieldListener = new ViewActionListener(5, this);

    public InputFormBindingImpl(View rootView) {
        this(rootView, mapBindings(null, rootView, 10, null, viewIdMap));
    }

    private InputFormBindingImpl(View rootView, Object[] bindings) {
        super(rootView, (ConstraintLayout) bindings[1], (TextInputLayout) bindings[4], (TextInputEditText) bindings[5], (AppCompatTextView) bindings[8], (View) bindings[6], (View) bindings[7], (TextView) bindings[3], (TextView) bindings[2]);
        ConstraintLayout containerLayout = (ConstraintLayout) bindings[1];
        AppCompatTextView helperText = (AppCompatTextView) bindings[8];
        TextInputLayout inputLayout = (TextInputLayout) bindings[4];
        TextInputEditText inputField = (TextInputEditText) bindings[5];
        View firstDivider = (View) bindings[6];
        View secondDivider = (View) bindings[7];
        View optionsSpacer = (View) bindings[9];


        this.containerLayout.setTag(null);
        this.inputLayout.setTag(null);
        this.inputField.setTag(null);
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
        InputFormState state = inputState;
        String subtitle = null;
        int maxLength = 0;
        String hint = null;
        int counterMaxLength = 0;
        String title = null;
        boolean counterEnabled = false;
        long dirty = flags & 0x5L;
        boolean showSubtitle = false;

        if ((dirty != 0) && state != null) {
            subtitle = state.subtitle;
            title = state.title;
            showSubtitle = state.showSubtitle;
            // limit decides the counter: a limit of 200 enables it with a maximum of 200, while 0
            // or a negative value turns it off.
            counterMaxLength = state.limit;
            hint = state.text;
            counterEnabled = counterMaxLength > 0;
            if (dirty != 0) {
                flags |= counterEnabled ? 0x10L : 0x8L;
            }
        }
        if ((flags & 0x5L) != 0) {
            // Example: limit 200 gives maxLength 200, while limit 0 passes Integer.MAX_VALUE as
            // the cap; a null state takes that same largest-int path.
            maxLength = counterEnabled ? counterMaxLength : Integer.MAX_VALUE;
        }
        if ((flags & 0x5L) != 0) {
            this.inputLayout.setCounterEnabled(counterEnabled);
            // counterMaxLength is passed even when the counter is off, so a limit of 0 or below
            // reaches the layout unchanged.
            this.inputLayout.setCounterMaxLength(counterMaxLength);
            BindingAdapters.setMaxLength(this.inputField, maxLength);
            // The field shows the question's answer (its text).
            BindingAdapters.setText(this.inputField, hint);
            BindingAdapters.setText(this.titleText, title);
            app.ui.controls.ViewUtils.setTextVisible(this.subtitleText, showSubtitle, subtitle);
        }
        // Only bit 0x4, set by the constructor and invalidateAll, reattaches the listener; a pass
        // driven by bit 0x1 alone would refresh the values and leave the listener as it is.
        if ((flags & 0x4L) != 0) {
            BindingAdapters.setActionListener(this.inputField, fieldListener);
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
        viewIdMap.put(2131362892, 6);
        viewIdMap.put(2131362989, 7);
        viewIdMap.put(2131362865, 8);
        viewIdMap.put(2131362300, 9);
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
        return false;
    }
}
