/*
 * Abstract binding for a list row with three icons, two text views, a TimeAgo view and a
 * BadgeView, all fixed at construction, plus public item and viewModel fields that the subclass
 * reads when it binds or handles a click.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.chat.messages.ReportMessageViewModel;
import app.items.AttachmentItemUI;

import com.branelor.core.ui.customviews.BadgeView;
import com.branelor.core.ui.customviews.TimeAgo;

public abstract class TimeAgoBadgeBinding extends ViewDataBinding {
   public static final int DEFAULT_ID;
   /**
    * Assigned directly, with no setter here, so changing viewModel or item does not mark the
    * binding dirty on its own.
    */
   public ReportMessageViewModel viewModel;
   public AttachmentItemUI item;
   public final ImageView iconOne;
   public final ImageView iconTwo;
   public final ImageView iconThree;
   public final TextView textOne;
   public final TextView textTwo;
   public final TimeAgo timeAgo;
   public final BadgeView badge;

   static {
      DEFAULT_ID = 0;
   }

   public TimeAgoBadgeBinding(View root, ImageView iconOne, ImageView iconTwo, ImageView iconThree, TextView textOne, TextView textTwo, TimeAgo timeAgo, BadgeView badge) {
      super((Object) null, root, 0);
      this.iconOne = iconOne;
      this.iconTwo = iconTwo;
      this.iconThree = iconThree;
      this.textOne = textOne;
      this.textTwo = textTwo;
      this.timeAgo = timeAgo;
      this.badge = badge;
   }
}
