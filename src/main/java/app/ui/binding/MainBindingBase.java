package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.core.ui.customviews.PermissionEmbedded;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base binding for the main screen; fields are only view references and no variables are bound.
 */
public abstract class MainBindingBase extends ViewDataBinding {

    public final ConstraintLayout overviewLayout;
    public final ConstraintLayout summaryLayout;
    public final ConstraintLayout detailsLayout;
    public final ConstraintLayout infoLayout;
    public final ConstraintLayout statusLayout;
    public final ImageView avatarImage;
    public final PermissionEmbedded primaryPermission;
    public final PermissionEmbedded secondaryPermission;
    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;
    public final SwipeRefreshLayout swipeRefresh;
    public final TabLayout tabs;
    public final MaterialToolbar toolbar;
    public final MaterialTextView actionText;
    public final MaterialTextView bodyText;
    public final MaterialTextView captionText;
    public final MaterialTextView counterText;
    public final MaterialTextView headerText;
    public final MaterialTextView labelText;

    /**
     * Parameter order must match the casts in the subclass, or views get the wrong type.
     */
    public MainBindingBase(View root,
                          ConstraintLayout overviewLayout, ConstraintLayout summaryLayout, ConstraintLayout detailsLayout,
                          ConstraintLayout infoLayout, ConstraintLayout statusLayout, ImageView avatarImage,
                          PermissionEmbedded primaryPermission, PermissionEmbedded secondaryPermission,
                          RecyclerView primaryList, RecyclerView secondaryList, SwipeRefreshLayout swipeRefresh,
                          TabLayout tabs, MaterialToolbar toolbar, MaterialTextView actionText,
                          MaterialTextView bodyText, MaterialTextView captionText, MaterialTextView counterText,
                          MaterialTextView headerText, MaterialTextView labelText) {
        // No observable fields are tracked.
        super((Object) null, root, 0);
        this.overviewLayout = overviewLayout;
        this.summaryLayout = summaryLayout;
        this.detailsLayout = detailsLayout;
        this.infoLayout = infoLayout;
        this.statusLayout = statusLayout;
        this.avatarImage = avatarImage;
        this.primaryPermission = primaryPermission;
        this.secondaryPermission = secondaryPermission;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.swipeRefresh = swipeRefresh;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.actionText = actionText;
        this.bodyText = bodyText;
        this.captionText = captionText;
        this.counterText = counterText;
        this.headerText = headerText;
        this.labelText = labelText;
    }
}
