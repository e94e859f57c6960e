/*
 * Declares the view fields and the state slot for a single-option question row. A generated
 * subclass fills them by mapping the inflated layout's views into constructor arguments. The
 * constructor stores each view it is passed and, once the superclass is set up, looks up the
 * section indicator on the root by id; that lookup gives null if the tree has no such view. The
 * subclass reads formState during a binding pass, and inflate leaves inflation and creation of the
 * concrete binding to the data-binding runtime.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import forms.ChooserFormState;

public abstract class ChooserFormBinding extends ViewDataBinding {
    public final View sectionIndicatorView;

    /**
     * Passed to the superclass as the number of observed local fields; zero matches the subclass,
     * whose onFieldChange never reports a change.
     */
    public static final int defaultIndex = 0;

    public final RadioGroup optionGroup;

    public final View secondDivider;

    public final AutoCompleteTextView dropdownInput;

    public final View firstDivider;

    public final AppCompatTextView helperText;

    /**
     * Plain field that the subclass reads in executeBindings; assigning it does not schedule a
     * rebind by itself.
     */
    public ChooserFormState formState;

    public final ConstraintLayout containerLayout;
    public final TextInputLayout dropdownLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public ChooserFormBinding(View rootView, ConstraintLayout containerLayout, AutoCompleteTextView dropdownInput, TextInputLayout dropdownLayout, AppCompatTextView helperText, RadioGroup optionGroup, View firstDivider, View secondDivider, TextView titleText, TextView subtitleText) {
      super((Object) null, rootView, defaultIndex);
      // The question's section marker (layout id form_section_indicator).
      this.sectionIndicatorView = rootView.findViewById(com.branelor.app.R.id.form_section_indicator);

        this.containerLayout = containerLayout;
        this.dropdownInput = dropdownInput;
        this.dropdownLayout = dropdownLayout;
        this.helperText = helperText;
        this.optionGroup = optionGroup;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;

}

    /** Inflates the row's layout form_question_single_option_item; the binding comes from the data-binding mapper. */
    public static ChooserFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.branelor.app.R.layout.form_question_single_option_item, root, attachToRoot, null);
    }
}
