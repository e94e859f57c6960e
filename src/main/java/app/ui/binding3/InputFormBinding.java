/*
 * Declares the views and the state slot for the row inflated from form_question_text_item: an
 * input field with its layout, a helper text, two dividers, a title and a subtitle. A generated
 * subclass supplies the views, reads inputState when binding and attaches its own listener to the
 * input field. The constructor stores the views and looks up the section indicator on the root by
 * id, which gives null if the tree lacks it.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import forms.InputFormState;

public abstract class InputFormBinding extends ViewDataBinding {
    public final View sectionIndicatorView;

    /**
     * Zero observed local fields are passed to the superclass.
     */
    public static final int defaultIndex = 0;

    public final TextInputLayout inputLayout;

    public final TextInputEditText inputField;

    public final View firstDivider;

    public final View secondDivider;

    public final AppCompatTextView helperText;

    /**
     * Read during the subclass's binding pass for the title, subtitle, field text and length
     * limit; assigning it does not schedule a rebind.
     */
    public InputFormState inputState;

    public final ConstraintLayout containerLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public InputFormBinding(View rootView, ConstraintLayout containerLayout, TextInputLayout inputLayout, TextInputEditText inputField, AppCompatTextView helperText, View firstDivider, View secondDivider, TextView titleText, TextView subtitleText) {
      super((Object) null, rootView, defaultIndex);
      // The question's section marker (layout id form_section_indicator).
      this.sectionIndicatorView = rootView.findViewById(com.branelor.app.R.id.form_section_indicator);

        this.containerLayout = containerLayout;
        this.inputLayout = inputLayout;
        this.inputField = inputField;
        this.helperText = helperText;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;

}

    /** Inflates the row's layout form_question_text_item; the binding comes from the data-binding mapper. */
    public static InputFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.branelor.app.R.layout.form_question_text_item, root, attachToRoot, null);
    }
}
