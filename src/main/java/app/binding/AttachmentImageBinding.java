/*
 * Base binding for a thumbnail image inside a container view, holding the current AttachmentUI.
 * setAttachment is left to a subclass, and inflate returns whatever binding DataBindingUtil
 * creates for its layout.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.attachments.ui.models.AttachmentUI;

public abstract class AttachmentImageBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public AttachmentUI mAttachment;
    public AttachmentImageBinding(View view, View container_, ImageView thumbnail_) {
        super((Object) null, view, 0);
        container = container_;
        thumbnail = thumbnail_;
    }
    public final View container;
    public final ImageView thumbnail;

    public AttachmentUI getAttachment() {
        return mAttachment;
    }

    public abstract void setAttachment(AttachmentUI attachment);

    /** Inflates an image waiting in the chat's compose box (layout attachment_image_h34thread) and binds it (AttachmentItemBinding3). */
    public static AttachmentImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate is generic, so its result is cast to this type on return. A
        // binding of another class registered for this layout would throw ClassCastException here.
        return DataBindingUtil.inflate(inflater, app.R.layout.attachment_image_h34thread, parent, attachToParent);
    }
}
