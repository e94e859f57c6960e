package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Abstract binding that keeps a ViewPager2, a TabLayout and a title view in final fields, and
 * carries a StudentNotesViewModel through a plain setter and getter.
 */
public abstract class TabPagerBinding extends ViewDataBinding {

    public final ViewPager2 pager;

    public final TabLayout tabs;

    public final MaterialTextView titleView;

    public TabPagerBinding(final View view, final ViewPager2 pager, final TabLayout tabs, final MaterialTextView titleView) {
        super((Object) null, view, 0);
        this.pager = pager;
        this.tabs = tabs;
        this.titleView = titleView;
    }

    /** The behavior screen's view model; the layout binds no expression to it. */
    protected app.notes.StudentNotesViewModel mViewModel;

    /**
     * Only stores the reference; it calls no notify or requestRebind, so no rebind follows.
     */
    public void setViewModel(app.notes.StudentNotesViewModel viewModel) {
        mViewModel = viewModel;
    }

    public app.notes.StudentNotesViewModel getViewModel() {
        // Returns null until setViewModel has been called.
        return mViewModel;
    }
}
