/*
 * Abstract base that holds thirteen views of an announcement layout plus an AnnouncementUI field.
 * The constructor only stores the views it is given, and AttachmentItemBinding performs the actual
 * binding from them.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import streams.ui.AnnouncementUI;

public abstract class AttachmentsBindingBase extends ViewDataBinding {
    /**
     * DEFAULT_TAG_ID is assigned in the static block, so it is not a compile-time constant.
     */
    public static final int DEFAULT_TAG_ID;
    public final ImageView avatarView;
    public final TextView authorView;
    public final AppCompatImageView iconView;
    public final RecyclerView attachmentsList;
    public final LinearLayout contentLayout;
    public final TextView dateView;
    public final RecyclerView linksList;
    public final ImageView thumbnailView;
    public final MaterialToolbar toolbar;
    public final TextView titleView;
    public final TextView statusView;
    public final TextView subtitleView;
    public final NestedScrollView scrollContainer;
    /**
     * Public and left null by the constructor. AttachmentItemBinding.executeBindings reads it and
     * treats null as a model with no author, subtitle or status.
     */
    public AnnouncementUI viewModel;

    public AttachmentsBindingBase(View rootView, NestedScrollView scrollContainer, RecyclerView attachmentsList, RecyclerView linksList, LinearLayout contentLayout, ImageView avatarView, AppCompatImageView iconView, TextView titleView, MaterialToolbar toolbar, ImageView thumbnailView, TextView subtitleView, TextView dateView, TextView authorView, TextView statusView) {
        // Passes no component and zero local observable fields, so onFieldChange is never driven
        // by an observable field.
        super((Object) null, rootView, 0);
        this.scrollContainer = scrollContainer;
        this.attachmentsList = attachmentsList;
        this.linksList = linksList;
        this.contentLayout = contentLayout;
        this.avatarView = avatarView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.thumbnailView = thumbnailView;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
        this.authorView = authorView;
        this.statusView = statusView;
    }

    static {
        DEFAULT_TAG_ID = 0;
    }
}
