package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.branelor.core.ui.customviews.BranelorSwitch;

import main.MainViewModel;

/**
 * Binding of activity_main: the drawer around the nav host, the mode switch and the rooms menu
 * button with its badge, and an app update's progress bar. Its one variable is the activity's view model.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    public final DrawerLayout drawerLayout;
    public final BranelorSwitch modeSwitch;
    public final FragmentContainerView navHostFragment;
    public final TextView roomsMenuBadgeView;
    public final ImageButton roomsMenuButton;
    public final ProgressBar progressUpdate;

    @Nullable
    protected MainViewModel mViewModel;

    protected ActivityMainBinding(Object bindingComponent, View root, int localFieldCount,
            DrawerLayout drawerLayout, BranelorSwitch modeSwitch, FragmentContainerView navHostFragment,
            TextView roomsMenuBadgeView, ImageButton roomsMenuButton, ProgressBar progressUpdate) {
        super(bindingComponent, root, localFieldCount);
        this.drawerLayout = drawerLayout;
        this.modeSwitch = modeSwitch;
        this.navHostFragment = navHostFragment;
        this.roomsMenuBadgeView = roomsMenuBadgeView;
        this.roomsMenuButton = roomsMenuButton;
        this.progressUpdate = progressUpdate;
    }

    public abstract void setViewModel(@Nullable MainViewModel viewModel);

    @Nullable
    public MainViewModel getViewModel() {
        return mViewModel;
    }
}
