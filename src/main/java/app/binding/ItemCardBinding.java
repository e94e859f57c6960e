/*
 * Holds the fifteen views of the chat thread's row for another member's message and creates the
 * binding through inflate, whose root ItemCardBindingImpl searches by id. It declares no data
 * variables or observed fields, so it gives typed access to the views, and nothing in it changes
 * them.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core.ui.customviews.TimeAgo;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class ItemCardBinding extends ViewDataBinding {
    public static final int CARD_ITEM_FLAG = 0;
    public final MaterialButton actionButton;
    public final AppCompatTextView badgeText;
    /**
     * Typed as a plain View, so only View methods apply without a cast.
     */
    public final View broadcastDivider;
    public final TextView broadcastIndicator;
    public final ImageView broadcastIndicatorImage;
    public final CardView card;
    public final ImageView ivAvatar;
    public final ImageView ivFlaggedIcon;
    public final ImageView ivGoogleAttribution;
    public final AppCompatTextView footerText;
    public final CardView secondaryCard;
    public final RecyclerView rvAttachments;
    public final TimeAgo timeAgo;
    public final MaterialTextView statusText;
    public final TextView titleText;

    /**
     * Four ImageViews, two CardViews, two AppCompatTextViews and two TextViews share types here,
     * so swapping arguments among them compiles and binds the wrong view.
     */
    public ItemCardBinding(View view, MaterialButton actionButton, AppCompatTextView badgeText, View broadcastDivider, TextView broadcastIndicator, ImageView broadcastIndicatorImage, CardView card, ImageView ivAvatar, ImageView ivFlaggedIcon, ImageView ivGoogleAttribution, AppCompatTextView footerText, CardView secondaryCard, RecyclerView rvAttachments, TimeAgo timeAgo, MaterialTextView statusText, TextView titleText) {
        // Declares zero observed local fields.
        super((Object) null, view, 0);
        this.actionButton = actionButton;
        this.badgeText = badgeText;
        this.broadcastDivider = broadcastDivider;
        this.broadcastIndicator = broadcastIndicator;
        this.broadcastIndicatorImage = broadcastIndicatorImage;
        this.card = card;
        this.ivAvatar = ivAvatar;
        this.ivFlaggedIcon = ivFlaggedIcon;
        this.ivGoogleAttribution = ivGoogleAttribution;
        this.footerText = footerText;
        this.secondaryCard = secondaryCard;
        this.rvAttachments = rvAttachments;
        this.timeAgo = timeAgo;
        this.statusText = statusText;
        this.titleText = titleText;
    }

    /** Inflates the chat thread's row of another member's message (layout chat_message_other_h34thread). */
    public static ItemCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemCardBindingImpl(inflater.inflate(app.R.layout.chat_message_other_h34thread, parent, attachToParent));
    }
}
