/*
 * Holds the views of one attachment row (an action button, its container, a file icon, and the
 * file name and size) together with the AttachmentUI shown in them. It also inflates that row
 * through DataBindingUtil, which supplies the concrete binding for the layout. The view fields are
 * fixed at construction. attachment is a plain public field with no setter, so a new value shows
 * only after invalidateAll() or another call marks the binding dirty.
 */
package app.binding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.branelor.app.R;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.branelor.attachments.ui.models.AttachmentUI;
import com.google.android.material.button.MaterialButton;

public abstract class AttachmentItemBinding2 extends ViewDataBinding {

    public static final int NO_ID;
    /**
     * Read by the subclass's executeBindings; assigning it marks nothing dirty by itself.
     */
    public AttachmentUI attachment;
    public final MaterialButton actionButton;
    public final ConstraintLayout container;
    public final ImageView fileIcon;
    public final TextView fileName;
    public final TextView fileSize;

    public AttachmentItemBinding2(View view, MaterialButton actionButton, ConstraintLayout container, ImageView fileIcon, TextView fileName, TextView fileSize) {
        // No component and zero observed fields, so nothing here watches the attachment for
        // changes.
        super((Object) null, view, 0);
        this.actionButton = actionButton;
        this.container = container;
        this.fileIcon = fileIcon;
        this.fileName = fileName;
        this.fileSize = fileSize;
    }

    static {
        NO_ID = 0;
    }

    /** Inflates a thread file's row (attachment_item_h34info) and binds it. */
    public static AttachmentItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.attachment_item_h34info, root, attachToRoot);
    }
}
