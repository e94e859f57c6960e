/*
 * Base binding for an attachment row with two buttons, a preview image, a file icon, a timestamp
 * and a flag icon. It keeps the views as final fields together with the current AttachmentUI and
 * leaves setAttachment to the subclass. inflate builds the layout and wraps its root in
 * AttachmentActionsBindingImpl, which fills these fields by slot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.attachments.ui.models.AttachmentUI;
import com.branelor.core.ui.customviews.TimeAgo;
import com.google.android.material.button.MaterialButton;

public abstract class AttachmentActionsBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    /**
     * Written by the subclass's setAttachment and read by its executeBindings; null until set.
     */
    public AttachmentUI mAttachment;
    public AttachmentActionsBinding(View view, MaterialButton primaryButton_, MaterialButton bOptionsSent_, ConstraintLayout rootLayout_, ImageView imageViewAttachment_, ImageView fileIcon_, TimeAgo timestamp_, ImageView ivFlaggedIcon_) {
        // Passes a null binding component and zero observable fields; the subclass maps the views
        // before they arrive here.
        super((Object) null, view, 0);
        primaryButton = primaryButton_;
        bOptionsSent = bOptionsSent_;
        rootLayout = rootLayout_;
        imageViewAttachment = imageViewAttachment_;
        fileIcon = fileIcon_;
        timestamp = timestamp_;
        ivFlaggedIcon = ivFlaggedIcon_;
    }
    public final TimeAgo timestamp;
    public final MaterialButton primaryButton;
    public final MaterialButton bOptionsSent;
    public final ConstraintLayout rootLayout;
    public final ImageView imageViewAttachment;
    public final ImageView fileIcon;
    /** The flag mark, shown while the message's flag is visible to the user. */
    public final ImageView ivFlaggedIcon;

    public abstract void setAttachment(AttachmentUI attachment);

    public AttachmentUI getAttachment() {
        return mAttachment;
    }

    public static AttachmentActionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching so that the returned view is the layout's own
        // root, which the binding wraps. When attachToParent is true the root is then added by
        // hand, which needs a non-null parent.
        View root = inflater.inflate(app.R.layout.attachment_actions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new AttachmentActionsBindingImpl(root);
    }
}
