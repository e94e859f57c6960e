/*
 * Binds a selection row's title and optional subtitle from the model onto primaryText and
 * secondaryText. Construction maps ten view slots, marks bit 0x2 dirty and requests a rebind.
 * executeBindings snapshots and clears the flags under the lock and rewrites both texts when bit
 * 0x1 or 0x2 is pending. No text watcher is attached, and the dropdown field and option list are
 * not written here.
 */
package app.ui.binding3;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import adapters.BindingAdapters;
import forms.ItemWithKey;

public final class DropdownBinding extends DropdownBindingBase {
  /**
   * Slots 4 to 9 are found by view id; slots 0 to 3 come from tagged views, whose tags are cleared
   * in the constructor.
   */
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(2131362893, 4);
    sViewsWithIds.put(2131362989, 5);
    sViewsWithIds.put(2131362865, 6);
    sViewsWithIds.put(2131362674, 7);
    sViewsWithIds.put(2131362324, 8);
    sViewsWithIds.put(2131362801, 9);
  }

  public DropdownBinding(View view) {
    this(view, ViewDataBinding.mapBindings(null, view, 10, null, sViewsWithIds));
  }

  private DropdownBinding(View view, Object[] bindings) {
    super(view, (LinearLayout)bindings[1], (AutoCompleteTextView)bindings[8], (TextInputLayout)bindings[7], (RecyclerView)bindings[9], (AppCompatTextView)bindings[6], (View)bindings[4], (View)bindings[5], (TextView)bindings[3], (TextView)bindings[2]);
    this.containerLayout.setTag(null);
    ((ConstraintLayout)bindings[0]).setTag(null);
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    setRootTag(view);
    synchronized (this) {
      // Only bit 0x2 starts pending, which the 0x3 mask accepts, so the first pass binds the
      // texts.
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Snapshot and clear under the lock, so an invalidation during the pass is kept for the next
      // one.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    ItemWithKey viewModel = this.mViewModel;
    long changed = dirtyFlags & 0x3L;
    String subtitle;
    String title;
    boolean showSubtitle;
    // A null model still clears the title and passes showSubtitle false, since the write depends
    // only on the flags.
    if (changed != 0L && viewModel != null) {
      subtitle = viewModel.subtitle;
      title = viewModel.title;
      showSubtitle = viewModel.showSubtitle;
    } else {
      subtitle = null;
      showSubtitle = false;
      title = null;
    }
    if (changed != 0L) {
      BindingAdapters.setText(this.primaryText, title);
      app.ui.controls.ViewUtils.setTextVisible(this.secondaryText, showSubtitle, subtitle);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true;
      return false;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // All bits set: the next pass sees -1 & 0x3 = 3 and rewrites both texts.
            this.mDirtyFlags = -1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
