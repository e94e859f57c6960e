/*
 * Abstract binding for the home screen: it exposes every view the screen's code reaches, and it
 * has no binding variables. The views fall into a few groups: the meal containers and their text
 * views for breakfast, lunch and dinner; the events title and menu containers; the avatar image;
 * two permission views; two lists, each with its no-content text; a swipe-to-refresh container;
 * tabs; and a toolbar. The constructor copies each reference into a final field, and the concrete
 * subclass supplies them from the slots it mapped.
 */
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

public abstract class MainBindingBase extends ViewDataBinding {

    /**
     * Containers of the meals section. The matching tvBreakfast, tvLunch and tvDinner views hold
     * their text.
     */
    public final ConstraintLayout clBreakfast;
    public final ConstraintLayout clDinner;
    public final ConstraintLayout clEventsTitle;
    public final ConstraintLayout clLunch;
    public final ConstraintLayout clMenu;
    public final ImageView avatarImage;
    /**
     * Two embedded permission views, kept apart from the lists they sit beside.
     */
    public final PermissionEmbedded primaryPermission;
    public final PermissionEmbedded secondaryPermission;
    /**
     * The two lists. Their empty state is shown by tvValsaLinFeedNoContent and
     * tvValsaLinEventsNoContent.
     */
    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;
    public final SwipeRefreshLayout swipeRefresh;
    public final TabLayout tabs;
    public final MaterialToolbar toolbar;
    public final MaterialTextView tvBreakfast;
    public final MaterialTextView tvDinner;
    public final MaterialTextView tvLunch;
    public final MaterialTextView tvValsaLinEventsNoContent;
    public final MaterialTextView tvValsaLinFeedNoContent;
    public final MaterialTextView tvValsaLinMenuTitle;

    /**
     * The parameters arrive in field order, not in slot order. The subclass maps each slot to the
     * matching parameter, so changing the order here means changing that call as well.
     */
    public MainBindingBase(View root,
                          ConstraintLayout clBreakfast, ConstraintLayout clDinner, ConstraintLayout clEventsTitle,
                          ConstraintLayout clLunch, ConstraintLayout clMenu, ImageView avatarImage,
                          PermissionEmbedded primaryPermission, PermissionEmbedded secondaryPermission,
                          RecyclerView primaryList, RecyclerView secondaryList, SwipeRefreshLayout swipeRefresh,
                          TabLayout tabs, MaterialToolbar toolbar, MaterialTextView tvBreakfast,
                          MaterialTextView tvDinner, MaterialTextView tvLunch, MaterialTextView tvValsaLinEventsNoContent,
                          MaterialTextView tvValsaLinFeedNoContent, MaterialTextView tvValsaLinMenuTitle) {
        // Zero observed local fields, which matches the subclass's onFieldChange returning false.
        super((Object) null, root, 0);
        this.clBreakfast = clBreakfast;
        this.clDinner = clDinner;
        this.clEventsTitle = clEventsTitle;
        this.clLunch = clLunch;
        this.clMenu = clMenu;
        this.avatarImage = avatarImage;
        this.primaryPermission = primaryPermission;
        this.secondaryPermission = secondaryPermission;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.swipeRefresh = swipeRefresh;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.tvBreakfast = tvBreakfast;
        this.tvDinner = tvDinner;
        this.tvLunch = tvLunch;
        this.tvValsaLinEventsNoContent = tvValsaLinEventsNoContent;
        this.tvValsaLinFeedNoContent = tvValsaLinFeedNoContent;
        this.tvValsaLinMenuTitle = tvValsaLinMenuTitle;
    }
}
