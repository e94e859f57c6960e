/*
 * Concrete row binding that puts an AttachmentItemUI's image, title, preview and time description
 * onto the row and sends row clicks to the view model's openThread. executeBindings acts on bits 1
 * and 4 for content and on bit 4 for the click listener; setViewModel sets bit 2, which no step of
 * executeBindings tests, so a new view model takes effect only when a row is clicked.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import app.callback.IntCallback;
import app.chat.messages.ReportMessageViewModel;
import app.items.AttachmentItemUI;

import com.branelor.core.ui.customviews.BadgeView;
import com.branelor.core.ui.customviews.TimeAgo;

public final class TimeAgoBadgeItemBindingImpl extends TimeAgoBadgeItemBinding implements IntCallback {
   public static final SparseIntArray viewIdToIndex;
   public long dirtyBits;
   public final ConstraintLayout rootLayout;
   public final View.OnClickListener clickListener;

   static {
      SparseIntArray ids = new SparseIntArray();
      viewIdToIndex = ids;
      // Slots 5 and 6, the badge and textTwo, come from ids; the other slots and the root are
      // found by mapBindings without this table.
      ids.put(2131363462, 5);
      viewIdToIndex.put(2131363384, 6);
   }

   public TimeAgoBadgeItemBindingImpl(View root) {
      this(root, ViewDataBinding.mapBindings(null, root, 7, null, viewIdToIndex));
   }

   private TimeAgoBadgeItemBindingImpl(View root, Object[] views) {
      // Slot order: iconView 1, textOne 4, textTwo 6, textThree 3, timeAgo 2, badge 5.
      super(root, (ImageView)views[1], (TextView)views[4], (TextView)views[6], (TextView)views[3], (TimeAgo)views[2], (BadgeView)views[5]);
      this.dirtyBits = -1L;
      this.iconView.setTag((Object)null);
      ConstraintLayout layout = (ConstraintLayout)views[0];
      this.rootLayout = layout;
      layout.setTag((Object)null);
      this.textOne.setTag((Object)null);
      this.textThree.setTag((Object)null);
      this.timeAgo.setTag((Object)null);
      this.setRootTag(root);
      // app.ui.actions.ClickDispatcher (R8-merged, not in the build) called back onValueChanged(1).
      this.clickListener = v -> onValueChanged(1);
      synchronized(this) {
         this.dirtyBits = 4L;
      }
      this.requestRebind();
   }

   @Override
   public final void onValueChanged(int sourceId) {
      // Read at click time; a null item is passed on, and a null view model drops the click.
      AttachmentItemUI item = this.item;
      ReportMessageViewModel viewModel = this.viewModel;
      if (viewModel != null) {
         viewModel.openThread(item);
      }
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyBits;
         this.dirtyBits = 0L;
      }

      AttachmentItemUI item = this.item;
      long itemFlags = 5L & dirtyFlags;
      String timeAgoDescription;
      String imageUrl;
      String preview;
      int placeholderColor;
      String title;
      int errorColor;
      // Needs bit 1 or 4 pending and an item present; otherwise every value is null or 0.
      if (itemFlags != 0L && item != null) {
         timeAgoDescription = item.timeAgoDescription;
         title = item.title;
         imageUrl = item.imageUrl;
         preview = item.preview;
         placeholderColor = 2131100524;
         errorColor = 2131100499;
      } else {
         timeAgoDescription = null;
         preview = null;
         imageUrl = null;
         errorColor = 0;
         placeholderColor = 0;
         title = null;
      }

      if (itemFlags != 0L) {
         if (ViewDataBinding.getBuildSdkInt() >= 4) {
            // iconView and textThree both take title as their content description; textOne's text
            // and the badge are left untouched by this method.
            this.iconView.setContentDescription(title);
            this.textOne.setContentDescription(preview);
            this.textThree.setContentDescription(title);
            this.timeAgo.setContentDescription(timeAgoDescription);
         }

         // Passes null as the fourth argument, where TimeAgoBadgeBindingImpl passes TRUE; with no
         // item the image is bound with a null URL and 0 values.
         BindingAdapters.bindImage(this.iconView, imageUrl, title, (Boolean)null, placeholderColor, errorColor);
      }

      if ((dirtyFlags & 4L) != 0L) {
         this.rootLayout.setOnClickListener(this.clickListener);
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
   public final void setViewModel(ReportMessageViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         // Worked case: after the first bind, setViewModel leaves dirtyBits at 2, so the next
         // executeBindings binds nothing and only clears it.
         this.dirtyBits |= 2L;
      }
      this.notifyPropertyChanged(37);
      this.requestRebind();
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
        return false;
    }
}
