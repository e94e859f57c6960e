/*
 * Abstract binding for the link sheet, exposing its required input field and its submit button.
 * The subclass maps the views, and inflate builds the binding from the layout.
 */
package app.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText;
import com.google.android.material.button.MaterialButton;

public abstract class EditFormBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    public final RequiredFieldTextInputEditText inputField;

    public final MaterialButton submitButton;

    public EditFormBinding(View view, MaterialButton materialButton, RequiredFieldTextInputEditText requiredFieldTextInputEditText) {
        // Zero observable slots, because the sheet binds no data.
        super((Object) null, view, 0);
        this.submitButton = materialButton;
        this.inputField = requiredFieldTextInputEditText;
    }

    /** Inflates the link sheet (insert_link_bottom_sheet) and binds it. */
    public static EditFormBinding inflate(android.view.LayoutInflater inflater) {
        // The root comes back detached, since no parent is given.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.branelor.app.R.layout.insert_link_bottom_sheet, null, false);
    }
}
