package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.attachments.ui.models.AttachmentUI;
import com.branelor.core.ui.customviews.TimeAgo;
import com.google.android.material.button.MaterialButton;

/**
 * Base binding for a file attachment card with a thumbnail, icon, time label and file name.
 */
public abstract class FileAttachmentBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public AttachmentUI mAttachment;
    /**
     * Parameter order fixes how the Impl must pass the casts.
     */
    public FileAttachmentBinding(View view, MaterialButton downloadButton_, CardView cardContainer_, ConstraintLayout rootLayout_, ImageView thumbnail_, ImageView fileIcon_, TimeAgo timeAgo_, TextView fileNameText_) {
        super((Object) null, view, 0);
        downloadButton = downloadButton_;
        cardContainer = cardContainer_;
        rootLayout = rootLayout_;
        thumbnail = thumbnail_;
        fileIcon = fileIcon_;
        timeAgo = timeAgo_;
        fileNameText = fileNameText_;
    }
    public final MaterialButton downloadButton;
    public final CardView cardContainer;
    public final ConstraintLayout rootLayout;
    public final ImageView thumbnail;
    public final ImageView fileIcon;
    public final TimeAgo timeAgo;
    public final TextView fileNameText;
}
