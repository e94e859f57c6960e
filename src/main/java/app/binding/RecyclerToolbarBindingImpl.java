/*
 * Concrete binding over a coordinator layout root: the static table maps three ids to slots 1 to 3
 * for mapBindings, and the constructor hands the recycler (slot 3) and toolbar (slot 2) to
 * RecyclerToolbarBinding. It binds no expressions, so rebinding only resets dirtyBits from 1 to 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class RecyclerToolbarBindingImpl extends RecyclerToolbarBinding {
   public static final SparseIntArray viewIdToIndex;
   public long dirtyBits;

   static {
      SparseIntArray ids = new SparseIntArray();
      viewIdToIndex = ids;
      ids.put(2131361940, 1);
      viewIdToIndex.put(2131363185, 2);
      // Only this slot's id differs from the RecyclerToolbarAltBindingImpl table.
      viewIdToIndex.put(2131362934, 3);
   }

   public RecyclerToolbarBindingImpl(View root) {
      this(root, ViewDataBinding.mapBindings(null, root, 4, null, viewIdToIndex));
   }

   private RecyclerToolbarBindingImpl(View root, Object[] views) {
      super(root, (RecyclerView)views[3], (MaterialToolbar)views[2]);
      AppBarLayout appBar = (AppBarLayout)views[1];
      this.dirtyBits = -1L;
      ((CoordinatorLayout)views[0]).setTag((Object)null);
      this.setRootTag(root);
      synchronized(this) {
         this.dirtyBits = 1L;
      }
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      // No expressions to evaluate; clearing under the lock makes hasPendingBindings report false
      // afterwards.
      synchronized(this) {
         this.dirtyBits = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyBits == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final boolean onFieldChange(int fieldId, Object value, int propertyId) {
      // Every change callback is declined, since this binding registers no observable fields.
      return false;
   }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyBits = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
