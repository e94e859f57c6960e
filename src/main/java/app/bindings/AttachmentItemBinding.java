/*
 * Abstract binding for one attachment row, holding its image view, name view and the attachment
 * shown. A subclass supplies setAttachment and stores the value in mAttachment, which
 * getAttachment returns.
 */
package app.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.attachments.ui.models.AttachmentUI;

public abstract class AttachmentItemBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    public final ImageView imageView;

    public final TextView nameView;

    public AttachmentUI mAttachment;

    /**
     * Passes zero to the base class as the count of observable slots, because the row only watches
     * the variable it is given.
     */
    public AttachmentItemBinding(View view, ImageView imageView, TextView textView) {
        super((Object) null, view, 0);
        this.imageView = imageView;
        this.nameView = textView;
    }

    /** The attachment the row shows. */
    public abstract void setAttachment(AttachmentUI attachment);

    public AttachmentUI getAttachment() {
        return mAttachment;
    }
}
