package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core.ui.customviews.TimeAgo;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base class holding the views of a card item layout; it declares no variables, so the base
 * constructor gets 0 observable slots.
 */
public abstract class ItemCardBinding extends ViewDataBinding {
    public static final int CARD_ITEM_FLAG = 0;
    public final MaterialButton actionButton;
    public final AppCompatTextView labelText;
    public final View divider;
    public final TextView secondaryText;
    public final ImageView iconImage;
    public final CardView card;
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final ImageView iconThird;
    public final AppCompatTextView timestampText;
    public final CardView secondaryCard;
    public final RecyclerView recyclerList;
    public final TimeAgo timeAgo;
    public final MaterialTextView bodyText;
    public final TextView titleText;

    /**
     * The arguments are ordered by the implementation's slot casts, not by field order; changing
     * either side alone breaks the wiring.
     */
    public ItemCardBinding(View view, MaterialButton actionButton, AppCompatTextView labelText, View divider, TextView secondaryText, ImageView iconImage, CardView card, ImageView iconFirst, ImageView iconSecond, ImageView iconThird, AppCompatTextView timestampText, CardView secondaryCard, RecyclerView recyclerList, TimeAgo timeAgo, MaterialTextView bodyText, TextView titleText) {
        super((Object) null, view, 0);
        this.actionButton = actionButton;
        this.labelText = labelText;
        this.divider = divider;
        this.secondaryText = secondaryText;
        this.iconImage = iconImage;
        this.card = card;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.timestampText = timestampText;
        this.secondaryCard = secondaryCard;
        this.recyclerList = recyclerList;
        this.timeAgo = timeAgo;
        this.bodyText = bodyText;
        this.titleText = titleText;
    }
}
