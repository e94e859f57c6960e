/*
 * Abstract binding for a list row with an icon, three text views, a TimeAgo view and a BadgeView,
 * fixed at construction, plus public item and viewModel fields read by the subclass; unlike item,
 * viewModel also has an abstract setter.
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

public abstract class TimeAgoBadgeItemBinding extends ViewDataBinding {
   public static final int DEFAULT_ID;
   public ReportMessageViewModel viewModel;
   public AttachmentItemUI item;
   public final ImageView iconView;
   public final TextView textOne;
   public final TextView textTwo;
   public final TextView textThree;
   public final TimeAgo timeAgo;
   public final BadgeView badge;

   static {
      DEFAULT_ID = 0;
   }

   public TimeAgoBadgeItemBinding(View root, ImageView iconView, TextView textOne, TextView textTwo, TextView textThree, TimeAgo timeAgo, BadgeView badge) {
      super((Object) null, root, 0);
      this.iconView = iconView;
      this.textOne = textOne;
      this.textTwo = textTwo;
      this.textThree = textThree;
      this.timeAgo = timeAgo;
      this.badge = badge;
   }

   /**
    * The subclass marks its own dirty bit and requests a rebind here, which assigning the field
    * directly does not do.
    */
   public abstract void setViewModel(ReportMessageViewModel viewModel);
}
