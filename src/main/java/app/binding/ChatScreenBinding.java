/*
 * Abstract data binding for the chat screen's layout. The constructor receives the layout root and
 * nineteen views and keeps them in final fields, while three public fields hold a view model and
 * two Integer values that callers assign directly. Subclasses decide what hideSenderBox and
 * showSenderBox do.
 */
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
 * views fixed at construction, named as the thread screen's helpers read them.
 */
public abstract class ChatScreenBinding extends ViewDataBinding {
   /**
    * Nullable Integer fields assigned directly by callers; nothing in this class reads them, and
    * assigning them requests no rebind.
    */
   public Integer threadActivityLevelObserverId;
   public Integer threadTextColorId;
   /**
    * Held only as a public field; this class neither observes the view model nor calls into it.
    */
   public MessagesViewModel chatModel;
   /**
    * The views below are fixed for the binding's life; the constructor stores them in parameter
    * order, so a subclass must pass them in the same order as this field list.
    */
   public final MaterialButton ncBackButton;
   public final MaterialButton secondButton;
   public final ChipGroup chipGroup;
   public final SenderCenterBox containerForm;
   public final ChatHeaderTextView headerTitle;
   public final ImageView ivGoogleAttribution;
   public final ImageView ivNcGoogleAttribution;
   public final ConstraintLayout ncHeader;
   public final ConstraintLayout recipientBar;
   public final AppCompatTextView labelText;
   public final RecyclerView rvMessages;
   public final RecyclerView rvRecipient;
   public final SearchView searchViewContacts;
   public final Toolbar toolbar;
   public final TextView translationAttribution;
   public final TextView tvNcGoogleAttribution;
   public final TextView tvNcGroupIndicator;
   public final TextView tvNcParticipants;
   public final TextView tvNcTitle;

   public ChatScreenBinding(View root, MaterialButton ncBackButton, MaterialButton secondButton, ChipGroup chipGroup, SenderCenterBox containerForm, ChatHeaderTextView headerTitle, ImageView ivGoogleAttribution, ImageView ivNcGoogleAttribution, ConstraintLayout ncHeader, ConstraintLayout recipientBar, AppCompatTextView labelText, RecyclerView rvMessages, RecyclerView rvRecipient, SearchView searchViewContacts, Toolbar toolbar, TextView translationAttribution, TextView tvNcGoogleAttribution, TextView tvNcGroupIndicator, TextView tvNcParticipants, TextView tvNcTitle) {
      // The last argument reserves one observed-field slot in ViewDataBinding, which a subclass
      // can use to watch an observable such as LiveData; no binding component is passed.
      super((Object) null, root, 1);
      this.ncBackButton = ncBackButton;
      this.secondButton = secondButton;
      this.chipGroup = chipGroup;
      this.containerForm = containerForm;
      this.headerTitle = headerTitle;
      this.ivGoogleAttribution = ivGoogleAttribution;
      this.ivNcGoogleAttribution = ivNcGoogleAttribution;
      this.ncHeader = ncHeader;
      this.recipientBar = recipientBar;
      this.labelText = labelText;
      this.rvMessages = rvMessages;
      this.rvRecipient = rvRecipient;
      this.searchViewContacts = searchViewContacts;
      this.toolbar = toolbar;
      this.translationAttribution = translationAttribution;
      this.tvNcGoogleAttribution = tvNcGoogleAttribution;
      this.tvNcGroupIndicator = tvNcGroupIndicator;
      this.tvNcParticipants = tvNcParticipants;
      this.tvNcTitle = tvNcTitle;
   }

   /**
    * Left to subclasses; this class has no body for either call and keeps no state about whether
    * the box is shown.
    */
   public abstract void hideSenderBox();

   public abstract void showSenderBox();
}
