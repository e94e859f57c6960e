/*
 * Holds the views of the dropdown row and the DropdownModel field, while DropdownBinding does the
 * binding. The constructor stores the views passed in and finds the section marker by id. inflate
 * builds the row from its layout and returns the matching binding.
 */
package app.ui.binding3;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import forms.DropdownModel;

public abstract class DropdownBindingBase extends ViewDataBinding {
    public final View sectionIndicatorView;

  /**
   * No observable model fields, so the subclass updates views only from its dirty flags.
   */
  public static final int LOCAL_FIELD_COUNT;

  public DropdownModel mViewModel;

  public final LinearLayout containerLayout;

  /**
   * Kept as a reference; the subclass's binding pass does not write to it.
   */
  public final AutoCompleteTextView dropdownField;

  public final TextInputLayout dropdownLayout;

  /**
   * The option list is not filled by the binding pass; only the reference is kept here.
   */
  public final RecyclerView optionList;

  public final AppCompatTextView helperText;

  public final View headerDivider;

  public final View footerDivider;

  public final TextView primaryText;

  public final TextView secondaryText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public DropdownBindingBase(View view, LinearLayout containerLayout, AutoCompleteTextView dropdownField, TextInputLayout dropdownLayout, RecyclerView optionList, AppCompatTextView helperText, View headerDivider, View footerDivider, TextView primaryText, TextView secondaryText) {
    // Null binding component and zero local fields, matching LOCAL_FIELD_COUNT.
    super((Object) null, view, 0);
    // The question's section marker (layout id form_section_indicator).
    this.sectionIndicatorView = view.findViewById(com.branelor.app.R.id.form_section_indicator);
    this.containerLayout = containerLayout;
    this.dropdownField = dropdownField;
    this.dropdownLayout = dropdownLayout;
    this.optionList = optionList;
    this.helperText = helperText;
    this.headerDivider = headerDivider;
    this.footerDivider = footerDivider;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

    /** Inflates the row's layout form_question_multiple_option_item; the binding comes from the data-binding mapper. */
    public static DropdownBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the row is added to root while being inflated.
        return ViewDataBinding.inflateInternal(inflater, com.branelor.app.R.layout.form_question_multiple_option_item, root, attachToRoot, null);
    }
}
