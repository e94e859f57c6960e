/*
 * Base binding for a form question row with one text input: it holds the row's views, among them a
 * TextInputLayout with its edit text, a label, a hint and two dividers, plus the EditFormState
 * item a subclass binds. The section marker is the only view it looks up itself, by id; inflate
 * builds the row from its layout.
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

public abstract class TextFieldBaseBinding extends ViewDataBinding {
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

    public final ConstraintLayout containerLayout;

    public final AppCompatTextView titleText;

    /**
     * Plain field: assigning it schedules no bind, so a rebind such as invalidateAll must follow.
     */
    public EditFormState mItem;

    public TextFieldBaseBinding(View view, View dividerTop, View dividerBottom, TextView label, TextView hint, AppCompatTextView titleText, ConstraintLayout containerLayout, TextInputEditText emailInput, TextInputLayout emailLayout) {
        // Passes no binding component and zero local fields to ViewDataBinding.
        super((Object) null, view, 0);
        // The question's section marker (layout id form_section_indicator).
        this.sectionIndicatorView = view.findViewById(com.branelor.app.R.id.form_section_indicator);
        this.containerLayout = containerLayout;
        this.emailLayout = emailLayout;
        this.emailInput = emailInput;
        this.titleText = titleText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.label = label;
        this.hint = hint;
    }

    /** Inflates the row's layout form_question_date_item; the binding comes from the data-binding mapper. */
    public static TextFieldBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.branelor.app.R.layout.form_question_date_item, root, attachToRoot, null);
    }
}
