/*
 * Holds the views of the list row, with its button, list and empty view, and the ListModel field,
 * while ListBinding does the binding. The constructor stores the views passed in and looks up the
 * section marker by id. inflate builds the row from its layout and returns the matching binding.
 */
package app.ui.binding3;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import forms.ListModel;

public abstract class ListBindingBase extends ViewDataBinding {
    public final View sectionIndicatorView;

  /**
   * No observable model fields, so the subclass updates views only through its dirty flags.
   */
  public static final int LOCAL_FIELD_COUNT;

  /**
   * Read at the start of each binding pass.
   */
  public ListModel mViewModel;

  public final MaterialButton actionButton;

  public final TextView titleView;

  public final ConstraintLayout containerLayout;

  public final AppCompatTextView emptyView;

  public final View headerDivider;

  public final RecyclerView listView;

  public final View footerDivider;

  public final TextView primaryText;

  public final TextView secondaryText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public ListBindingBase(View view, MaterialButton actionButton, TextView titleView, ConstraintLayout containerLayout, AppCompatTextView emptyView, View headerDivider, RecyclerView listView, View footerDivider, TextView primaryText, TextView secondaryText) {
    // Null binding component and zero local fields, matching LOCAL_FIELD_COUNT.
    super((Object) null, view, 0);
    // The question's section marker (layout id form_section_indicator).
    this.sectionIndicatorView = view.findViewById(com.branelor.app.R.id.form_section_indicator);
    this.actionButton = actionButton;
    this.titleView = titleView;
    this.containerLayout = containerLayout;
    this.emptyView = emptyView;
    this.headerDivider = headerDivider;
    this.listView = listView;
    this.footerDivider = footerDivider;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

    /** Inflates the row's layout form_question_file_upload; the binding comes from the data-binding mapper. */
    public static ListBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the row is added to root while being inflated.
        return ViewDataBinding.inflateInternal(inflater, com.branelor.app.R.layout.form_question_file_upload, root, attachToRoot, null);
    }
}
