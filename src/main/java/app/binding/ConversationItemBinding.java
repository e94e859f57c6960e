/*
 * Holds the views of the chat thread's own-message row and creates the binding through inflate.
 * inflate hands the inflated root to ConversationItemBindingImpl, which finds the views by id. It
 * declares no variables and no observed fields, so it only gives typed access to the views, and
 * nothing in it writes to them.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core.ui.customviews.TimeAgo;
import com.google.android.material.button.MaterialButton;

public abstract class ConversationItemBinding extends ViewDataBinding {
    public static final int CONVERSATION_ITEM_FLAG = 0;
    public final ImageView iconFirst;
    public final MaterialButton actionButton;
    public final TimeAgo timeAgo;
    /**
     * Typed AppCompatTextView; the RecyclerView of the row is rvAttachments.
     */
    public final AppCompatTextView recyclerList;
    public final AppCompatTextView messageText;
    public final AppCompatTextView bInfo;
    public final AppCompatTextView iconThird;
    public final CardView card;
    public final CardView secondaryCard;
    public final ConstraintLayout messageContainer;
    public final ImageView ivMessageFailed;
    public final RecyclerView rvAttachments;

    /**
     * The parameters come in a different order from the field declarations, and several share a
     * type, such as the three AppCompatTextViews. Swapping two arguments of the same type still
     * compiles and binds the wrong view.
     */
    public ConversationItemBinding(View view, AppCompatTextView messageText, MaterialButton actionButton, AppCompatTextView recyclerList, CardView card, ImageView iconFirst, ConstraintLayout messageContainer, ImageView ivMessageFailed, AppCompatTextView iconThird, CardView secondaryCard, RecyclerView rvAttachments, TimeAgo timeAgo, AppCompatTextView bInfo) {
        // Declares zero observed local fields, so data changes never start a rebind of this row.
        super((Object) null, view, 0);
        this.messageText = messageText;
        this.actionButton = actionButton;
        this.recyclerList = recyclerList;
        this.card = card;
        this.iconFirst = iconFirst;
        this.messageContainer = messageContainer;
        this.ivMessageFailed = ivMessageFailed;
        this.iconThird = iconThird;
        this.secondaryCard = secondaryCard;
        this.rvAttachments = rvAttachments;
        this.timeAgo = timeAgo;
        this.bInfo = bInfo;
    }

    /** Inflates the chat thread's row of the user's own message (layout chat_message_own_h34thread). */
    public static ConversationItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ConversationItemBindingImpl(inflater.inflate(app.R.layout.chat_message_own_h34thread, parent, attachToParent));
    }
}
