/*
 * Binds a list row's title and optional subtitle from the model onto primaryText and
 * secondaryText. Construction maps eleven view slots, marks bit 0x4 dirty and requests a rebind.
 * executeBindings snapshots and clears the flags under the lock and writes both texts when bit 0x1
 * or 0x4 is pending; the button, list and empty view are not written here.
 */
package app.ui.binding3;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import adapters.BindingAdapters;
import forms.ItemWithKey;

public final class ListBinding extends ListBindingBase {
  /**
   * Slots 4 to 10 are found by view id; slots 0 to 3 come from tagged views, whose tags are
   * cleared in the constructor.
   */
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(2131362893, 4);
    sViewsWithIds.put(2131362989, 5);
    sViewsWithIds.put(2131362865, 6);
    sViewsWithIds.put(2131362934, 7);
    sViewsWithIds.put(2131361954, 8);
    sViewsWithIds.put(2131362302, 9);
    sViewsWithIds.put(2131361964, 10);
  }

  public ListBinding(View view) {
    this(view, ViewDataBinding.mapBindings(null, view, 11, null, sViewsWithIds));
  }

  private ListBinding(View view, Object[] bindings) {
    super(view, (MaterialButton)bindings[8], (TextView)bindings[10], (ConstraintLayout)bindings[1], (AppCompatTextView)bindings[6], (View)bindings[4], (RecyclerView)bindings[7], (View)bindings[5], (TextView)bindings[3], (TextView)bindings[2]);
    this.containerLayout.setTag(null);
    ((ConstraintLayout)bindings[0]).setTag(null);
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    setRootTag(view);
    synchronized (this) {
      // Bit 0x4 lies inside the 0x5 mask, so the first pass writes the texts; no watcher is
      // attached in this binding.
      this.mDirtyFlags = 4L;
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
    long changed = dirtyFlags & 0x5L;
    String subtitle;
    String title;
    boolean showSubtitle;
    // A null model still clears the title and passes showSubtitle false, because the write depends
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
            // All bits set: the next pass sees -1 & 0x5 = 5 and rewrites both texts.
            this.mDirtyFlags = -1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
