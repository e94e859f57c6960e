/*
 * Abstract data binding for an assignment detail layout. It stores the seventeen views it is given
 * and leaves binding an AssignmentUI to subclasses through the abstract setViewModel. Its static
 * inflate wraps the inflated view in a concrete AssignmentItemBinding. Generic variable setting is
 * turned off, and invalidateAll only schedules a rebind.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.attachments.expandable.list.ExpandableAttachmentList;
import com.branelor.core.ui.customviews.ExpandableTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import streams.ui.AssignmentUI;

public abstract class AttachmentDetailsBinding extends ViewDataBinding {
    public static final int DEFAULT_BINDING_ID;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final ConstraintLayout rootLayout;
    public final TextView dateView;
    public final ExpandableTextView bodyView;
    public final MaterialTextView footerLabel;
    public final TextView statusView;
    public final ExpandableTextView notesView;
    public final ExpandableAttachmentList attachmentList;
    public final ImageView avatarView;
    public final LinearLayout container;
    public final MaterialTextView typeLabel;
    public final ImageView thumbnailView;
    public final ImageView badgeView;
    public final RecyclerView recyclerView;
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * Not final and not set by the constructor, so it stays null until something assigns it.
     */
    public AssignmentUI viewModel;

    public AttachmentDetailsBinding(View rootView, ExpandableAttachmentList attachmentList, RecyclerView recyclerView, LinearLayout container, MaterialButton primaryButton, MaterialButton secondaryButton, ConstraintLayout rootLayout, ImageView avatarView, ImageView badgeView, ImageView thumbnailView, TextView titleView, TextView subtitleView, MaterialTextView typeLabel, TextView dateView, ExpandableTextView bodyView, MaterialTextView footerLabel, TextView statusView, ExpandableTextView notesView) {
        // Passes no data binding component and zero local observable fields, so no observable
        // field is tracked for this binding.
        super((Object) null, rootView, 0);
        this.attachmentList = attachmentList;
        this.recyclerView = recyclerView;
        this.container = container;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.thumbnailView = thumbnailView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.typeLabel = typeLabel;
        this.dateView = dateView;
        this.bodyView = bodyView;
        this.footerLabel = footerLabel;
        this.statusView = statusView;
        this.notesView = notesView;
    }

    static {
        // DEFAULT_BINDING_ID is assigned in a static block rather than inline, so it is not a
        // compile-time constant and callers read the field at run time.
        DEFAULT_BINDING_ID = 0;
    }

    public abstract void setViewModel(AssignmentUI viewModel);

    /** Inflates attachment_details (an assignment of the class stream) into its binding. */
    public static AttachmentDetailsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, LayoutInflater returns the parent rather than the layout
        // root, so the binding is then built on the parent view.
        return new AssignmentItemBinding(inflater.inflate(com.branelor.app.R.layout.attachment_details, parent, attachToParent));
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Rejects every variable id, so the view model cannot be supplied through this generic
        // path.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Sets no dirty flags of its own; requestRebind only schedules the next executeBindings
        // pass.
        requestRebind();
    }
}
