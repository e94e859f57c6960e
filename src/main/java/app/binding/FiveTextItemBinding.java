/*
 * Concrete binding for the message options layout: a static id-to-slot table lets mapBindings
 * collect the root and ten views in one pass, and the constructor hands nine of them to
 * FiveTextBinding. With no variables or observed fields, each rebind only clears the pending bit
 * set at construction or by invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class FiveTextItemBinding extends FiveTextBinding {
   public static final SparseIntArray viewIdToIndex;
   public long dirtyBits;

   static {
      SparseIntArray ids = new SparseIntArray();
      viewIdToIndex = ids;
      // Maps layout ids to slots in the views array. Slot 0 is the root, so the map starts at 1
      // and the array needs 11 entries (7 to 9: the report buttons, 10 the translation row).
      ids.put(2131363461, 1);
      viewIdToIndex.put(2131362083, 2);
      viewIdToIndex.put(2131363279, 3);
      viewIdToIndex.put(2131362074, 4);
      viewIdToIndex.put(2131362075, 5);
      viewIdToIndex.put(2131362071, 6);
      viewIdToIndex.put(com.branelor.app.R.id.btn_report_message, 7);
      viewIdToIndex.put(com.branelor.app.R.id.btn_report_message_disabled, 8);
      viewIdToIndex.put(com.branelor.app.R.id.btn_remove_flag, 9);
      viewIdToIndex.put(com.branelor.app.R.id.translate_text_h35opt, 10);
   }

   public FiveTextItemBinding(View root) {
      this(root, ViewDataBinding.mapBindings(null, root, 11, null, viewIdToIndex));
   }

   private FiveTextItemBinding(View root, Object[] views) {
      // Slot order differs from field order: primaryText is slot 6, secondaryText 4, tertiaryText
      // 5, quaternaryText 2 and quinaryText 3; the report buttons and translation row take 7 to 10
      // in order.
      super(root, (TextView)views[6], (TextView)views[4], (TextView)views[5], (TextView)views[2], (TextView)views[3],
            (TextView)views[7], (TextView)views[8], (TextView)views[9], (TextView)views[10]);
      // Slot 1's view is found but kept only in this local, so no field exposes it.
      TextView headerView = (TextView)views[1];
      this.dirtyBits = -1L;
      ((LinearLayout)views[0]).setTag((Object)null);
      this.setRootTag(root);
      synchronized(this) {
         this.dirtyBits = 1L;
      }
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      // Nothing is bound; clearing under the lock, which hasPendingBindings also takes, makes it
      // report false afterwards.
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
