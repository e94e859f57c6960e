/*
 * Concrete binding over a coordinator layout: mapBindings finds the app bar, toolbar and recycler
 * by id into slots 1 to 3, the root taking slot 0, and the constructor passes slots 3 and 2 up.
 * With no variables or observed fields, executeBindings only clears the pending bit set at
 * construction or by invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class RecyclerToolbarAltBindingImpl extends RecyclerToolbarAltBinding {
   public static final SparseIntArray viewIdToIndex;
   public long dirtyBits;

   static {
      SparseIntArray ids = new SparseIntArray();
      viewIdToIndex = ids;
      // Matches RecyclerToolbarBindingImpl's table except for the id in slot 3, so the two find
      // different recycler views.
      ids.put(2131361940, 1);
      viewIdToIndex.put(2131363185, 2);
      viewIdToIndex.put(2131362949, 3);
   }

   public RecyclerToolbarAltBindingImpl(View root) {
      this(root, ViewDataBinding.mapBindings(null, root, 4, null, viewIdToIndex));
   }

   private RecyclerToolbarAltBindingImpl(View root, Object[] views) {
      super(root, (RecyclerView)views[3], (MaterialToolbar)views[2]);
      // The app bar is found but held only in this local.
      AppBarLayout appBar = (AppBarLayout)views[1];
      this.dirtyBits = -1L;
      ((CoordinatorLayout)views[0]).setTag((Object)null);
      this.setRootTag(root);
      synchronized(this) {
         // Set under the same lock that hasPendingBindings and executeBindings take, so the
         // pending bit is seen consistently.
         this.dirtyBits = 1L;
      }
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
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
