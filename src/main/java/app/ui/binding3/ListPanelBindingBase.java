/*
 * Holds the views of the list panel row and the ListPanelModel field, while ListPanelBinding does
 * the binding. The constructor stores the views passed in and looks up the section marker by id,
 * and inflate builds the row from its layout.
 */
package app.ui.binding3;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import forms.ListPanelModel;

public abstract class ListPanelBindingBase extends ViewDataBinding {
    public final View sectionIndicatorView;

  /**
   * No observable model fields, so the subclass relies only on its dirty flags.
   */
  public static final int LOCAL_FIELD_COUNT;

  /**
   * Read at the start of each binding pass.
   */
  public ListPanelModel mViewModel;

  public final ConstraintLayout containerLayout;

  public final RecyclerView listView;

  public final AppCompatTextView titleView;

  public final View headerDivider;

  public final View footerDivider;

  public final TextView primaryText;

  public final TextView secondaryText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public ListPanelBindingBase(View view, ConstraintLayout containerLayout, RecyclerView listView, AppCompatTextView titleView, View headerDivider, View footerDivider, TextView primaryText, TextView secondaryText) {
    // Null binding component and zero local fields, matching LOCAL_FIELD_COUNT.
    super((Object) null, view, 0);
    // The question's section marker (layout id form_section_indicator).
    this.sectionIndicatorView = view.findViewById(com.branelor.app.R.id.form_section_indicator);
    this.containerLayout = containerLayout;
    this.listView = listView;
    this.titleView = titleView;
    this.headerDivider = headerDivider;
    this.footerDivider = footerDivider;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

    /** Inflates the row's layout form_question_multiple_select_item; the binding comes from the data-binding mapper. */
    public static ListPanelBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the row is added to root while being inflated.
        return ViewDataBinding.inflateInternal(inflater, com.branelor.app.R.layout.form_question_multiple_select_item, root, attachToRoot, null);
    }
}
