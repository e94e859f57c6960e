/*
 * Holds the view references for the button-form row and the ButtonFormModel it shows, while
 * ButtonFormBinding does the binding work. The constructor receives every view except the section
 * marker, which it looks up by id itself. The static inflate method creates the row from its
 * layout and returns the binding built for it.
 */
package app.ui.binding3;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import forms.ButtonFormModel;

public abstract class ButtonFormBindingBase extends ViewDataBinding {
    public final View sectionIndicatorView;

  /**
   * Zero observable model fields, matching the 0 passed to the superclass, so model changes reach
   * the views only through the subclass's dirty flags.
   */
  public static final int LOCAL_FIELD_COUNT;

  /**
   * Read once at the start of each executeBindings pass; a null value binds null text and hides
   * nothing but passes showSubtitle false.
   */
  public ButtonFormModel mViewModel;

  public final MaterialButton confirmButton;

  public final ConstraintLayout containerLayout;

  public final TextView messageView;

  public final TextInputLayout inputLayout;

  public final TextInputEditText inputField;

  public final AppCompatTextView hintView;

  public final View startDivider;

  public final View endDivider;

  public final TextView titleView;

  public final TextView subtitleView;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public ButtonFormBindingBase(View view, MaterialButton confirmButton, ConstraintLayout containerLayout, TextView messageView, TextInputLayout inputLayout, TextInputEditText inputField, AppCompatTextView hintView, View startDivider, View endDivider, TextView titleView, TextView subtitleView) {
    // Null binding component and zero local fields; view is the root of the inflated layout.
    super((Object) null, view, 0);
    // The question's section marker (layout id form_section_indicator).
    this.sectionIndicatorView = view.findViewById(com.branelor.app.R.id.form_section_indicator);
    this.confirmButton = confirmButton;
    this.containerLayout = containerLayout;
    this.messageView = messageView;
    this.inputLayout = inputLayout;
    this.inputField = inputField;
    this.hintView = hintView;
    this.startDivider = startDivider;
    this.endDivider = endDivider;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

    /** Inflates the row's layout form_question_esignature_item; the binding comes from the data-binding mapper. */
    public static ButtonFormBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated row is added to root as it is created, following
        // LayoutInflater's rule.
        return ViewDataBinding.inflateInternal(inflater, com.branelor.app.R.layout.form_question_esignature_item, root, attachToRoot, null);
    }
}
