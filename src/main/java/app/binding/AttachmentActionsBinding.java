package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.attachments.ui.models.AttachmentUI;
import com.branelor.core.ui.customviews.TimeAgo;
import com.google.android.material.button.MaterialButton;

/**
 * Base binding for an attachment row with primary and secondary buttons, thumbnail, icon and time
 * label.
 */
public abstract class AttachmentActionsBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public AttachmentUI mAttachment;
    /**
     * Argument order here is the order the Impl must follow when it passes the casts.
     */
    public AttachmentActionsBinding(View view, MaterialButton primaryButton_, MaterialButton secondaryButton_, ConstraintLayout rootLayout_, ImageView thumbnail_, ImageView fileIcon_, TimeAgo timeAgo_) {
        super((Object) null, view, 0);
        primaryButton = primaryButton_;
        secondaryButton = secondaryButton_;
        rootLayout = rootLayout_;
        thumbnail = thumbnail_;
        fileIcon = fileIcon_;
        timeAgo = timeAgo_;
    }
    public final TimeAgo timeAgo;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final ConstraintLayout rootLayout;
    public final ImageView thumbnail;
    public final ImageView fileIcon;
}
