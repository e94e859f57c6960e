/*
 * Base binding for a form question row with two text inputs: it holds the row's views, among them
 * two TextInputLayout and edit-text pairs, a label, a hint and two dividers, plus the
 * EditFormState item a subclass binds. Every view but the section marker arrives through the
 * constructor; the marker is looked up by id. inflate builds the row from its layout through the
 * data-binding mapper.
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

public abstract class DualTextFieldBaseBinding extends ViewDataBinding {
    public final View sectionIndicatorView;

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    public final TextView hint;

    public final TextView label;

    public final View dividerBottom;

    public final View dividerTop;

    public final TextInputEditText emailInput;

    public final TextInputLayout emailLayout;

    public final TextInputEditText passwordInput;

    public final TextInputLayout passwordLayout;

    public final ConstraintLayout containerLayout;

    public final AppCompatTextView titleText;

    /**
     * Plain field: assigning it schedules no bind, so a rebind must follow.
     */
    public EditFormState mItem;

    public DualTextFieldBaseBinding(View view, ConstraintLayout containerLayout, TextInputLayout emailLayout, TextInputEditText emailInput, AppCompatTextView titleText, View dividerTop, View dividerBottom, TextInputLayout passwordLayout, TextInputEditText passwordInput, TextView label, TextView hint) {
        // Passes no binding component and a local field count of zero to ViewDataBinding.
        super((Object) null, view, 0);
        // The question's section marker (layout id form_section_indicator).
        this.sectionIndicatorView = view.findViewById(com.branelor.app.R.id.form_section_indicator);
        this.containerLayout = containerLayout;
        this.emailLayout = emailLayout;
        this.emailInput = emailInput;
        this.titleText = titleText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.passwordLayout = passwordLayout;
        this.passwordInput = passwordInput;
        this.label = label;
        this.hint = hint;
    }

    /** Inflates the row's layout form_question_date_time_item; the binding comes from the data-binding mapper. */
    public static DualTextFieldBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.branelor.app.R.layout.form_question_date_time_item, root, attachToRoot, null);
    }
}
