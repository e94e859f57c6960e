package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core.ui.customviews.TimeAgo;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for a conversation row; no variables, so 0 observable slots.
 */
public abstract class ConversationItemBinding extends ViewDataBinding {
    public static final int CONVERSATION_ITEM_FLAG = 0;
    public final ImageView avatar;
    public final MaterialButton actionButton;
    public final TimeAgo timeAgo;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    public final AppCompatTextView footerText;
    public final AppCompatTextView timestampText;
    public final CardView card;
    public final CardView secondaryCard;
    public final ConstraintLayout container;
    public final ImageView icon;
    public final RecyclerView recyclerList;

    /**
     * The parameter order is the contract for any subclass; the fields are assigned by name, so
     * declaration order does not matter.
     */
    public ConversationItemBinding(View view, AppCompatTextView titleText, MaterialButton actionButton, AppCompatTextView subtitleText, CardView card, ImageView avatar, ConstraintLayout container, ImageView icon, AppCompatTextView timestampText, CardView secondaryCard, RecyclerView recyclerList, TimeAgo timeAgo, AppCompatTextView footerText) {
        super((Object) null, view, 0);
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.card = card;
        this.avatar = avatar;
        this.container = container;
        this.icon = icon;
        this.timestampText = timestampText;
        this.secondaryCard = secondaryCard;
        this.recyclerList = recyclerList;
        this.timeAgo = timeAgo;
        this.footerText = footerText;
    }
}
