/*
 * Abstract binding for an expandable announcement card. It stores ten views and an AnnouncementUI
 * field. Its static inflate builds the concrete ExpandableAttachmentItemBinding, which performs
 * the actual binding.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.attachments.expandable.list.ExpandableAttachmentList;
import com.branelor.core.ui.customviews.ExpandableTextView;
import com.google.android.material.button.MaterialButton;

import streams.ui.AnnouncementUI;

public abstract class ExpandableAttachmentBinding extends ViewDataBinding {
    public static final int DEFAULT_LAYOUT_ID;
    public final ImageView leadingIcon;
    public final TextView titleView;
    public final MaterialButton expandButton;
    public final ExpandableAttachmentList attachmentList;
    public final LinearLayout container;
    public final TextView dateView;
    public final ExpandableTextView descriptionView;
    public final ImageView trailingIcon;
    public final TextView nameView;
    public final RecyclerView recyclerView;
    /**
     * Left null by the constructor. ExpandableAttachmentItemBinding.executeBindings reads it and
     * handles null by binding nulls and hiding the chevron.
     */
    public AnnouncementUI viewModel;

    public ExpandableAttachmentBinding(View rootView, ExpandableAttachmentList attachmentList, RecyclerView recyclerView, LinearLayout container, MaterialButton expandButton, ImageView leadingIcon, ImageView trailingIcon, TextView titleView, TextView dateView, TextView nameView, ExpandableTextView descriptionView) {
        // Passes no component and zero local observable fields, so this binding tracks no
        // observable field.
        super((Object) null, rootView, 0);
        this.attachmentList = attachmentList;
        this.recyclerView = recyclerView;
        this.container = container;
        this.expandButton = expandButton;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.titleView = titleView;
        this.dateView = dateView;
        this.nameView = nameView;
        this.descriptionView = descriptionView;
    }

    static {
        // DEFAULT_LAYOUT_ID is assigned in the static block, so it is not a compile-time constant.
        DEFAULT_LAYOUT_ID = 0;
    }

    /** Inflates expandable_attachment (an announcement of the class stream) into its binding. */
    public static ExpandableAttachmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater returns the parent, so the binding is then
        // built on the parent rather than on the card root.
        return new ExpandableAttachmentItemBinding(inflater.inflate(com.branelor.app.R.layout.expandable_attachment, parent, attachToParent));
    }
}
