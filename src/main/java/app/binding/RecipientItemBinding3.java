/*
 * Base binding for a recipient row with an avatar, a placeholder text and a name text.
 * setRecipient stores the model and then calls the subclass's invalidateAll, so any change rebinds
 * every value.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.chat.ui.models.RecipientUI;

public abstract class RecipientItemBinding3 extends ViewDataBinding {
    public static final int NO_ID = 0;
    public RecipientUI mRecipient;
    public RecipientItemBinding3(View view, ImageView avatar_, TextView placeholderText_, TextView nameText_) {
        super((Object) null, view, 0);
        avatar = avatar_;
        placeholderText = placeholderText_;
        nameText = nameText_;
    }
    /** The recipient shown; set through [setRecipient], which rebinds the row. */
    public RecipientUI getRecipient() {
        return mRecipient;
    }

    public void setRecipient(RecipientUI recipient) {
        // The recipient is stored before invalidating so that the scheduled pass reads the new
        // value.
        mRecipient = recipient;
        invalidateAll();
    }

    public final ImageView avatar;
    public final TextView placeholderText;
    public final TextView nameText;
}
