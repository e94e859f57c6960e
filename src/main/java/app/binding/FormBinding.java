/*
 * Exposes a form's submit button, required title input, type radio group, toolbar, helper text and
 * title label to callers that wire up behaviour themselves. The concrete FormBindingImpl supplies
 * the views from its mapped layout and binds no data into them. Each field is final and set once
 * by the constructor. The constructor's parameter order differs from the field order, so
 * subclasses must pass views in the order the signature lists.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class FormBinding extends ViewDataBinding {

    public final MaterialButton submitButton;
    public final RequiredFieldTextInputEditText titleInput;
    public final TextView helperText;
    public final MaterialToolbar toolbar;
    public final RadioGroup typeGroup;
    public final MaterialTextView titleLabel;

    public FormBinding(View view, MaterialButton submitButton, RequiredFieldTextInputEditText titleInput, RadioGroup typeGroup,
                       MaterialToolbar toolbar, TextView helperText, MaterialTextView titleLabel) {
        super((Object) null, view, 0);
        this.submitButton = submitButton;
        this.titleInput = titleInput;
        this.typeGroup = typeGroup;
        this.toolbar = toolbar;
        this.helperText = helperText;
        this.titleLabel = titleLabel;
    }
}
