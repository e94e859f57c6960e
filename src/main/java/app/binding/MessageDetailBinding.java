/*
 * Declares the views of a message detail screen: like and bookmark buttons, reaction and
 * attachment lists with their cards, a relative time label, a toolbar and a title. It also
 * declares two bound variables, the MessageUI and the ThreadDetailsViewModel.
 * MessageDetailBindingImpl fills the views and reads both variables in executeBindings. Message
 * changes go through setMessage, which marks the message dirty, while viewModel is a plain field
 * with no setter here.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.attachments.ThreadDetailsViewModel;

import com.branelor.chat.ui.models.MessageUI;
import com.branelor.core.ui.customviews.TimeAgo;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class MessageDetailBinding extends ViewDataBinding {
    public final ImageView bookmarkButton;
    public final RecyclerView attachmentList;
    public final CardView attachmentsCard;
    public MessageUI message;
    public final ImageView likeButton;
    public final CardView reactionsCard;
    public final TimeAgo timeAgo;
    public final RecyclerView reactionList;
    public final MaterialToolbar toolbar;
    public final AppCompatTextView titleText;
    public ThreadDetailsViewModel viewModel;

    public MessageDetailBinding(View view, ImageView likeButton, ImageView bookmarkButton, RecyclerView reactionList, RecyclerView attachmentList, CardView attachmentsCard, CardView reactionsCard, TimeAgo timeAgo, MaterialToolbar toolbar, AppCompatTextView titleText) {
        // Six observed-field slots; the subclass registers LiveData in slots 0 to 5.
        super((Object) null, view, 6);
        this.likeButton = likeButton;
        this.bookmarkButton = bookmarkButton;
        this.reactionList = reactionList;
        this.attachmentList = attachmentList;
        this.attachmentsCard = attachmentsCard;
        this.reactionsCard = reactionsCard;
        this.timeAgo = timeAgo;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
    
    public abstract void setMessage(MessageUI messageUI);
}
