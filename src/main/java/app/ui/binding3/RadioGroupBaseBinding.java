/*
 * Base binding for a single-selection row holding one MaterialRadioButton, with no item field;
 * inflate builds the row from its layout through the data-binding mapper.
 */
package app.ui.binding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

public abstract class RadioGroupBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    public final MaterialRadioButton radioButton;

    public RadioGroupBaseBinding(View view, MaterialRadioButton radioButton) {
        // Passes no binding component and zero local fields to ViewDataBinding; the radio button
        // comes from the caller, not from a lookup.
        super((Object) null, view, 0);
        this.radioButton = radioButton;
    }

    /** Inflates the row's layout single_selection_item; the binding comes from the data-binding mapper. */
    public static RadioGroupBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.branelor.app.R.layout.single_selection_item, root, attachToRoot, null);
    }
}
