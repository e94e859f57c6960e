package app.binding;

import app.chat.messages.MessagesViewModel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.chat.ui.models.RecipientUI;

/**
 * Binding for a recipient row; the recipient and view model variables are set through setters in
 * the implementation.
 */
public abstract class RecipientItemBinding extends ViewDataBinding {
    public static final int RECIPIENT_ITEM_FLAG = 0;
    public final ImageView avatar;
    public final ImageView badge;
    public final TextView nameText;
    public RecipientUI recipient;
    public MessagesViewModel recipientViewModel;
    public final TextView subtitleText;

    public RecipientItemBinding(View view, ImageView avatar, ImageView badge, TextView nameText, TextView subtitleText) {
        // Declares one observable slot for a watched field.
        super((Object) null, view, 1);
        this.avatar = avatar;
        this.badge = badge;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
    }
}
