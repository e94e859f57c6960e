package app.ui.binding3;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import forms.RadioFormState;

/**
 * Holds the views of the radio form layout and the radioState it renders.
 */
public abstract class RadioFormBinding extends ViewDataBinding {
    public static final int defaultIndex = 0;

    public final RadioGroup optionGroup;

    public final View firstDivider;

    public final View secondDivider;

    public final AppCompatTextView helperText;

    public RadioFormState radioState;

    public final ConstraintLayout containerLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * The super call passes index 0 and null; the seven views are stored unchanged.
     */
    public RadioFormBinding(View rootView, ConstraintLayout containerLayout, AppCompatTextView helperText, RadioGroup optionGroup, View firstDivider, View secondDivider, TextView titleText, TextView subtitleText) {
      super((Object) null, rootView, defaultIndex);

        this.containerLayout = containerLayout;
        this.helperText = helperText;
        this.optionGroup = optionGroup;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;

}
}
