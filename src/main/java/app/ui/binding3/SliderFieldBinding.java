/*
 * Base binding holding final references to the views of a slider form row. The constructor fills
 * them once from views the subclass mapped, and subclasses read the mutable mModel during binding.
 * inflate builds an instance through data-binding inflation of form_question_scale_option_item.
 * sectionIndicatorView is the one view looked up by id in the root instead of being passed in.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.Slider;

import androidx.databinding.ViewDataBinding;

import forms.TextInputItem;

public abstract class SliderFieldBinding extends ViewDataBinding {
    public final View sectionIndicatorView;


    public static final int sDefaultIndex;

    static {
        sDefaultIndex = 0;
    }

    public final ConstraintLayout rootLayout;
    public final AppCompatTextView counterView;
    public final View dividerView;
    public final TextView helperView;
    public final View secondDivider;
    public final Slider slider;
    public final TextView errorView;
    public final TextView valueView;
    public final TextView unitView;
    public final TextView labelView;
    public final TextView hintView;
    public TextInputItem mModel;
    public final TextView titleView;

    /**
     * Parameters are assigned in order: layout, title, counter, divider, helper, second divider,
     * slider, error, value, unit, label, hint. SliderBinding fills them from slots 1, 11, 6, 4,
     * 12, 5, 10, 8, 3, 2, 7 and 9.
     */
    public SliderFieldBinding(View view, ConstraintLayout viewdatabinding, TextView view2, AppCompatTextView view3, View view4, TextView view5, View view6, Slider slider, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        // Passes no binding component and zero observed fields, so changes to the model object
        // never trigger a rebind by themselves.
        super((Object) null, view, 0);
        // The question's section marker (layout id form_section_indicator).
        this.sectionIndicatorView = view.findViewById(com.branelor.app.R.id.form_section_indicator);
        this.rootLayout = viewdatabinding;
        this.titleView = view2;
        this.counterView = view3;
        this.dividerView = view4;
        this.helperView = view5;
        this.secondDivider = view6;
        this.slider = slider;
        this.errorView = textView;
        this.valueView = textView2;
        this.unitView = textView3;
        this.labelView = textView4;
        this.hintView = textView5;
    }

    /** Inflates the row's layout form_question_scale_option_item; the binding comes from the data-binding mapper. */
    public static SliderFieldBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated row is added to root. The null argument supplies no
        // binding component.
        return ViewDataBinding.inflateInternal(inflater, com.branelor.app.R.layout.form_question_scale_option_item, root, attachToRoot, null);
    }
}
