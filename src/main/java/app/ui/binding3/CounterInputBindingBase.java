/*
 * Holds the views of the counter-input row and the CounterInputModel it shows, while
 * CounterInputBinding does the binding. The constructor stores the views passed in and finds the
 * section marker by id. inflate builds the row from its layout and returns the matching binding.
 */
package app.ui.binding3;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import forms.CounterInputModel;

public abstract class CounterInputBindingBase extends ViewDataBinding {
    public final View sectionIndicatorView;

  /**
   * No observable model fields are tracked, so updates come only through the subclass's dirty
   * flags.
   */
  public static final int LOCAL_FIELD_COUNT;

  /**
   * Read at the start of each binding pass; null yields null text and a counter limit of 0, which
   * turns the counter off.
   */
  public CounterInputModel mViewModel;

  public final ConstraintLayout containerLayout;

  /**
   * Receives counterEnabled and counterMaxLength on every pass that rebinds the model.
   */
  public final TextInputLayout counterInputLayout;

  public final TextInputEditText inputField;

  /**
   * Kept as a reference only; the subclass writes nothing to it.
   */
  public final AppCompatTextView helperText;

  public final View startDivider;

  public final View endDivider;

  public final TextView titleView;

  public final TextView subtitleView;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public CounterInputBindingBase(View view, View startDivider, View endDivider, TextView titleView, TextView subtitleView, AppCompatTextView helperText, ConstraintLayout containerLayout, TextInputEditText inputField, TextInputLayout counterInputLayout) {
    // Null binding component and zero local fields, matching LOCAL_FIELD_COUNT.
    super((Object) null, view, 0);
    // The question's section marker (layout id form_section_indicator).
    this.sectionIndicatorView = view.findViewById(com.branelor.app.R.id.form_section_indicator);
    this.containerLayout = containerLayout;
    this.counterInputLayout = counterInputLayout;
    this.inputField = inputField;
    this.helperText = helperText;
    this.startDivider = startDivider;
    this.endDivider = endDivider;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

    /** Inflates the row's layout form_question_email_item; the binding comes from the data-binding mapper. */
    public static CounterInputBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated row is added to root as it is created.
        return ViewDataBinding.inflateInternal(inflater, com.branelor.app.R.layout.form_question_email_item, root, attachToRoot, null);
    }
}
