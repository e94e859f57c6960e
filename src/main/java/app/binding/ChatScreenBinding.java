package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.messages.MessagesViewModel;

import com.branelor.chat.ui.header.ChatHeaderTextView;
import com.branelor.chat.ui.senderbox.SenderCenterBox;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

/**
 * Base binding for the chat screen. It holds the colours and view model set on it, plus twenty
 * views fixed at construction.
 */
public abstract class ChatScreenBinding extends ViewDataBinding {
   /**
    * Nullable boxed values; subclasses must handle an unset colour.
    */
   public Integer tintColor;
   public Integer secondaryColor;
   public MessagesViewModel chatModel;
   public final MaterialButton firstButton;
   public final MaterialButton secondButton;
   public final ChipGroup chipGroup;
   public final SenderCenterBox senderBox;
   public final ChatHeaderTextView headerText;
   public final ImageView iconFirst;
   public final ImageView iconSecond;
   public final ConstraintLayout layoutFirst;
   public final ConstraintLayout layoutSecond;
   public final AppCompatTextView labelText;
   public final RecyclerView listFirst;
   public final RecyclerView listSecond;
   public final SearchView searchView;
   public final Toolbar toolbar;
   public final TextView textFirst;
   public final TextView textSecond;
   public final TextView textThird;
   public final TextView textFourth;
   public final TextView textFifth;

   public ChatScreenBinding(View root, MaterialButton firstButton, MaterialButton secondButton, ChipGroup chipGroup, SenderCenterBox senderBox, ChatHeaderTextView headerText, ImageView iconFirst, ImageView iconSecond, ConstraintLayout layoutFirst, ConstraintLayout layoutSecond, AppCompatTextView labelText, RecyclerView listFirst, RecyclerView listSecond, SearchView searchView, Toolbar toolbar, TextView textFirst, TextView textSecond, TextView textThird, TextView textFourth, TextView textFifth) {
      // Passes 1 where the item bindings pass 0, as WaitListBinding also does.
      super((Object) null, root, 1);
      this.firstButton = firstButton;
      this.secondButton = secondButton;
      this.chipGroup = chipGroup;
      this.senderBox = senderBox;
      this.headerText = headerText;
      this.iconFirst = iconFirst;
      this.iconSecond = iconSecond;
      this.layoutFirst = layoutFirst;
      this.layoutSecond = layoutSecond;
      this.labelText = labelText;
      this.listFirst = listFirst;
      this.listSecond = listSecond;
      this.searchView = searchView;
      this.toolbar = toolbar;
      this.textFirst = textFirst;
      this.textSecond = textSecond;
      this.textThird = textThird;
      this.textFourth = textFourth;
      this.textFifth = textFifth;
   }

   /**
    * Subclasses decide how the sender box is hidden or shown; no behaviour is fixed here.
    */
   public abstract void hideSenderBox();

   public abstract void showSenderBox();
}
