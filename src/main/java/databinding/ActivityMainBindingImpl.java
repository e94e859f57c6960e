/*
 * Links activity_main's six views to the fields of ActivityMainBinding and tracks whether a rebind
 * is pending. The static id table places each view in the array that mapBindings fills, and the
 * private constructor casts each slot to its field's type. mDirtyFlags then records what changed
 * until executeBindings clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.branelor.core.ui.customviews.BranelorSwitch;

import main.MainViewModel;

/**
 * Generated-style implementation of {@link ActivityMainBinding}: the layout binds no expression,
 * so setting the view model only stores it.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array, and the constructor must cast the
        // same slots; for example, slot 2 is the mode switch.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.app.R.id.drawer_layout, 0);
        sViewsWithIds.put(com.branelor.app.R.id.nav_host_fragment, 1);
        sViewsWithIds.put(com.branelor.app.R.id.mode_switch, 2);
        sViewsWithIds.put(com.branelor.app.R.id.rooms_menu_button, 3);
        sViewsWithIds.put(com.branelor.app.R.id.rooms_menu_badge_view, 4);
        sViewsWithIds.put(com.branelor.app.R.id.progress_update, 5);
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 2, the
     * invalidate-all bit. Bit 1 marks a newly set view model.
     */
    private long mDirtyFlags = -1L;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (DrawerLayout) bindings[0], (BranelorSwitch) bindings[2],
                (FragmentContainerView) bindings[1], (TextView) bindings[4], (ImageButton) bindings[3],
                (ProgressBar) bindings[5]);
        this.drawerLayout.setTag(null);
        // Stores the binding as the root's tag so it can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The app has no BR ids; the view model is set through setViewModel.
        return false;
    }

    @Override
    public void setViewModel(@Nullable MainViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so executing only clears the flags, which
            // makes hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
}
