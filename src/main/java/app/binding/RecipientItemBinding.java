/*
 * Holds the avatar, badge, name and subtitle views of a recipient row, plus a RecipientUI field
 * and a MessagesViewModel field.
 */
package app.binding;

import app.chat.messages.MessagesViewModel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.chat.ui.models.RecipientUI;

public abstract class RecipientItemBinding extends ViewDataBinding {
    public static final int RECIPIENT_ITEM_FLAG = 0;
    public final ImageView avatarImage;
    public final ImageView selectedImage;
    public final TextView nameText;
    public RecipientUI boundView;
    public MessagesViewModel chatViewModel;
    public final TextView subtitleText;

    public RecipientItemBinding(View view, ImageView avatar, ImageView badge, TextView nameText, TextView subtitleText) {
        // Declares one observed local field, unlike the other item bindings here.
        super((Object) null, view, 1);
        this.avatarImage = avatar;
        // The badge argument is stored in selectedImage.
        this.selectedImage = badge;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
    }
}
