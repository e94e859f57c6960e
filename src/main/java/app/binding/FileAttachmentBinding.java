/*
 * Base binding for a file attachment row: a download button, a card, a layout, a thumbnail, a file
 * icon, a timestamp, a file name text and a flag icon. The views are kept as final fields next to
 * the current AttachmentUI. setAttachment is abstract. inflate wraps the inflated view in
 * FileAttachmentBindingImpl, which fills the fields by slot and binds the name, time and thumbnail
 * from the attachment.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.attachments.ui.models.AttachmentUI;
import com.branelor.core.ui.customviews.TimeAgo;
import com.google.android.material.button.MaterialButton;

public abstract class FileAttachmentBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    /**
     * Written by the subclass's setAttachment and read by its executeBindings. It is null until
     * set, and then every bound value is null too.
     */
    public AttachmentUI mAttachment;
    /**
     * The last two parameters are fileNameText and then ivFlaggedIcon, so callers must pass them
     * in that order.
     */
    public FileAttachmentBinding(View view, MaterialButton downloadButton_, CardView cardContainer_, ConstraintLayout rootLayout_, ImageView thumbnail_, ImageView fileIcon_, TimeAgo timestamp_, TextView fileNameText_, ImageView ivFlaggedIcon_) {
        super((Object) null, view, 0);
        downloadButton = downloadButton_;
        cardContainer = cardContainer_;
        rootLayout = rootLayout_;
        thumbnail = thumbnail_;
        fileIcon = fileIcon_;
        timestamp = timestamp_;
        ivFlaggedIcon = ivFlaggedIcon_;
        fileNameText = fileNameText_;
    }
    public final MaterialButton downloadButton;
    public final CardView cardContainer;
    public final ConstraintLayout rootLayout;
    public final ImageView thumbnail;
    public final ImageView fileIcon;
    public final TimeAgo timestamp;
    public final TextView fileNameText;
    /** The flag mark, shown while the message's flag is visible to the user. */
    public final ImageView ivFlaggedIcon;

    public abstract void setAttachment(AttachmentUI attachment);

    public AttachmentUI getAttachment() {
        return mAttachment;
    }

    public static FileAttachmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FileAttachmentBindingImpl(inflater.inflate(app.R.layout.file_attachment, parent, attachToParent));
    }
}
