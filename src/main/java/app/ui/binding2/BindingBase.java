/*
 * Base data binding for a screen with a coordinator layout, a floating action button, a title text
 * and a view pager; subclasses pass in the views already found in the inflated layout. The zero
 * given to ViewDataBinding is the count of observed local fields, so no field-change listeners are
 * set up.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class BindingBase extends ViewDataBinding {
    public final CoordinatorLayout coordinator;
    public final FloatingActionButton fab;
    public final TextView title;
    public final ViewPager2 pager;

    public BindingBase(View view, CoordinatorLayout coordinator, FloatingActionButton fab, TextView title, ViewPager2 pager) {
        super((Object) null, view, 0);
        this.coordinator = coordinator;
        this.fab = fab;
        this.title = title;
        this.pager = pager;
    }
}
