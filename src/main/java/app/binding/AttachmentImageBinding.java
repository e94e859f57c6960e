package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.branelor.attachments.ui.models.AttachmentUI;

/**
 * Base binding for an attachment image layout; mAttachment holds the bound model and may be null.
 */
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
}
