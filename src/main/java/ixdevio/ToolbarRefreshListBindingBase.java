/*
 * Holds final references to the screen's list, refresh layout, toolbar and empty-results text. It
 * also has a public viewModel field that the concrete binding reads when it rebinds.
 */
package ixdevio;

import app.staff.StaffViewModel;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

/**
 * Screen with a toolbar, a pull-to-refresh list and the text shown when it is empty, bound to a
 * StaffViewModel.
 */
public abstract class ToolbarRefreshListBindingBase extends ViewDataBinding {

  public ToolbarRefreshListBindingBase(View _root, RecyclerView rvStaffList, SwipeRefreshLayout refreshLayout, MaterialToolbar toolbar, MaterialTextView txtEmptyResults) {
    // The 2 reserves two observed local fields, ids 0 and 1, under which the concrete binding
    // registers its LiveData.
    super((Object) null, _root, 2);
    this.rvStaffList = rvStaffList;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.txtEmptyResults = txtEmptyResults;
  }

  /**
   * Assigning this sets no dirty bit; the concrete binding only reads it during its next pass.
   */
  public StaffViewModel viewModel;

  public final RecyclerView rvStaffList;

  public final SwipeRefreshLayout refreshLayout;

  public final MaterialToolbar toolbar;

  public final MaterialTextView txtEmptyResults;
}
