/*
 * Holds the views of a row with a single text field and its layout, plus the SearchModel it shows.
 * The constructor stores the views passed in, in the order start divider, end divider, title,
 * subtitle, helper, container, field and layout, and looks up the section marker by id. inflate
 * builds the row from its layout and returns the binding made for it.
 */
package app.ui.binding3;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import forms.SearchModel;

public abstract class SearchBindingBase extends ViewDataBinding {
    public final View sectionIndicatorView;

  /**
   * Zero observable model fields, as passed to the superclass, so no field-change callbacks are
   * registered.
   */
  public static final int LOCAL_FIELD_COUNT;

  /**
   * Model field for the row; nothing in this class reads it.
   */
  public SearchModel mViewModel;

  public final ConstraintLayout containerLayout;

  public final TextInputEditText searchField;

  public final TextInputLayout searchLayout;

  public final AppCompatTextView helperText;

  public final View startDivider;

  public final View endDivider;

  public final TextView titleView;

  public final TextView subtitleView;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public SearchBindingBase(View view, View startDivider, View endDivider, TextView titleView, TextView subtitleView, AppCompatTextView helperText, ConstraintLayout containerLayout, TextInputEditText searchField, TextInputLayout searchLayout) {
    // Null binding component and zero local fields, matching LOCAL_FIELD_COUNT.
    super((Object) null, view, 0);
    // The question's section marker (layout id form_section_indicator).
    this.sectionIndicatorView = view.findViewById(com.branelor.app.R.id.form_section_indicator);
    this.containerLayout = containerLayout;
    this.searchField = searchField;
    this.searchLayout = searchLayout;
    this.helperText = helperText;
    this.startDivider = startDivider;
    this.endDivider = endDivider;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

    /** Inflates the row's layout form_question_phone_item; the binding comes from the data-binding mapper. */
    public static SearchBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the row is added to root while being inflated.
        return ViewDataBinding.inflateInternal(inflater, com.branelor.app.R.layout.form_question_phone_item, root, attachToRoot, null);
    }
}
