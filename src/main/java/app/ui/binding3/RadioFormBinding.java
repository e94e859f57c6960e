/*
 * Declares the views and the state slot for the row inflated from
 * form_question_single_select_item: a radio group, a helper text, two dividers, a title, a
 * subtitle and their container. The constructor stores the views that a generated subclass passes,
 * then finds the section indicator on the root by id, which is null if absent. radioState is read
 * when the subclass binds.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import forms.RadioFormState;

public abstract class RadioFormBinding extends ViewDataBinding {
    public final View sectionIndicatorView;

    /**
     * Zero observed local fields, so a change inside radioState does not trigger a rebind by
     * itself.
     */
    public static final int defaultIndex = 0;

    public final RadioGroup optionGroup;

    public final View firstDivider;

    public final View secondDivider;

    public final AppCompatTextView helperText;

    public RadioFormState radioState;

    public final ConstraintLayout containerLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public RadioFormBinding(View rootView, ConstraintLayout containerLayout, AppCompatTextView helperText, RadioGroup optionGroup, View firstDivider, View secondDivider, TextView titleText, TextView subtitleText) {
      super((Object) null, rootView, defaultIndex);
      // The question's section marker (layout id form_section_indicator).
      this.sectionIndicatorView = rootView.findViewById(com.branelor.app.R.id.form_section_indicator);

        this.containerLayout = containerLayout;
        this.helperText = helperText;
        this.optionGroup = optionGroup;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;

}

    /** Inflates the row's layout form_question_single_select_item; the binding comes from the data-binding mapper. */
    public static RadioFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.branelor.app.R.layout.form_question_single_select_item, root, attachToRoot, null);
    }
}
