/*
 * Holds the views of one attachment row, which AttachmentItemBindingImpl finds and passes in, plus
 * the AttachmentUI that the subclass's executeBindings reads to fill those views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.attachments.ui.models.AttachmentUI;
import com.branelor.core.ui.customviews.DownloadButtonProgress;

public abstract class AttachmentItemBinding extends ViewDataBinding {
    public static final int ATTACHMENT_ITEM_FLAG = 0;
    /**
     * Not final, and setVariable does not set it; whatever is assigned here is read, with a null
     * check, on the next executeBindings.
     */
    public AttachmentUI attachment;
    public final DownloadButtonProgress downloadButton;
    public final ImageView flagIcon;
    public final ImageView iconView;
    public final ConstraintLayout root;
    public final TextView nameText;

    public AttachmentItemBinding(View view, DownloadButtonProgress downloadButton, ImageView iconView, TextView nameText, ImageView flagIcon, ConstraintLayout root) {
        // Declares no binding component and zero observed local fields, so assigning a new
        // attachment does not by itself start a rebind.
        super((Object) null, view, 0);
        this.downloadButton = downloadButton;
        this.iconView = iconView;
        this.nameText = nameText;
        this.flagIcon = flagIcon;
        this.root = root;
    }
}
