/*
 * The constructor sets bit 4 so the first pass runs; executeBindings then fetches the view model's
 * selected class name LiveData, registers it in observed slot 0 and copies its current value into
 * the subtitle. When that LiveData changes, onFieldChange sets bit 1 and the next pass repeats the
 * lookup, so the description follows the value.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.messages.ReportMessageViewModel;

import com.branelor.core.ui.customviews.WaitListProgress;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds the subtitle's content description to the view model's selected class name.
 */
public final class WaitListBindingImpl extends WaitListBinding {
   public static final SparseIntArray viewIdToIndex;
   public long dirtyBits;

   static {
      SparseIntArray ids = new SparseIntArray();
      viewIdToIndex = ids;
      // Seven views come by id into slots 2 to 8; slot 1, the subtitle, and the root are found by
      // mapBindings without this table.
      ids.put(2131363185, 2);
      viewIdToIndex.put(2131363461, 3);
      viewIdToIndex.put(2131362059, 4);
      viewIdToIndex.put(2131362950, 5);
      viewIdToIndex.put(2131363366, 6);
      viewIdToIndex.put(2131363266, 7);
      viewIdToIndex.put(2131363539, 8);
   }

   public WaitListBindingImpl(View root) {
      this(root, ViewDataBinding.mapBindings(null, root, 9, null, viewIdToIndex));
   }

   private WaitListBindingImpl(View root, Object[] views) {
      // Slot order: imageButton 4, list 5, titleText 7, subtitleText 1, statusText 6, progress 8;
      // slots 2 and 3 are only held in locals.
      super(root, (ImageButton)views[4], (RecyclerView)views[5], (MaterialTextView)views[7], (MaterialTextView)views[1], (MaterialTextView)views[6], (WaitListProgress)views[8]);
      AppBarLayout appBar = (AppBarLayout)views[2];
      MaterialTextView headerView = (MaterialTextView)views[3];
      this.dirtyBits = -1L;
      ((CoordinatorLayout)views[0]).setTag((Object)null);
      this.subtitleText.setTag((Object)null);
      this.setRootTag(root);
      synchronized(this) {
         this.dirtyBits = 4L;
      }
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyBits;
         this.dirtyBits = 0L;
      }

      ReportMessageViewModel viewModel = this.viewModel;
      long changed = dirtyFlags & 7L;
      String description = null;
      if (changed != 0L) {
         LiveData<String> classInfo;
         if (viewModel != null) {
            classInfo = viewModel.getSelectedClassName();
         } else {
            classInfo = null;
         }

         // Registering null, as when viewModel is null, drops any LiveData watched before;
         // LiveData changes are only observed once a lifecycle owner is set on the binding.
         this.updateLiveDataRegistration(0, classInfo);
         // A null view model or class name leaves the description null, which clears it on the view.
         if (classInfo != null) {
            description = classInfo.getValue();
         }
      }

      if (changed != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
         this.subtitleText.setContentDescription(description);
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
      boolean changed = false;
      // Only slot 0 is registered, so other fields are declined; property id 0 marks bit 1, inside
      // the mask 7 that executeBindings tests, and any other property id returns false without
      // marking.
      if (fieldId != 0) {
         return false;
      }
      LiveData liveData = (LiveData)value;
      if (propertyId == 0) {
         synchronized(this) {
            this.dirtyBits |= 1L;
            changed = true;
         }
      }
      return changed;
   }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyBits = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts no variables by id, so viewModel is assigned through the public field, which by
        // itself sets no dirty bit.
        return false;
    }
}
