/*
 * Declares the views and the state slot for a question row made of a text input field and its
 * layout, a helper text, two dividers, a title and a subtitle; a generated subclass supplies the
 * views. After the superclass is built, the constructor stores the given views and finds the
 * section indicator on the root by id, which gives null if the tree has no such view. The subclass
 * reads editState during its binding pass.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import forms.EditFormState;

public abstract class EditFormBinding extends ViewDataBinding {
    public final View sectionIndicatorView;

    /**
     * Passed as the count of observed local fields, which is none, so a change inside editState
     * does not trigger a rebind by itself.
     */
    public static final int defaultIndex = 0;

    public final View firstDivider;

    public final View secondDivider;

    public final AppCompatTextView helperText;

    public final TextInputLayout inputLayout;

    public final TextInputEditText inputField;

    public EditFormState editState;

    public final ConstraintLayout containerLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public EditFormBinding(View rootView, View firstDivider, View secondDivider, TextView titleText, TextView subtitleText, AppCompatTextView helperText, ConstraintLayout containerLayout, TextInputEditText inputField, TextInputLayout inputLayout) {
      super((Object) null, rootView, defaultIndex);
      // The question's section marker (layout id form_section_indicator).
      this.sectionIndicatorView = rootView.findViewById(com.branelor.app.R.id.form_section_indicator);

        this.containerLayout = containerLayout;
        this.helperText = helperText;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.inputLayout = inputLayout;
        this.inputField = inputField;
        this.titleText = titleText;
        this.subtitleText = subtitleText;

}

    /** Inflates the row's layout form_question_time_item; the binding comes from the data-binding mapper. */
    public static EditFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.branelor.app.R.layout.form_question_time_item, root, attachToRoot, null);
    }
}
