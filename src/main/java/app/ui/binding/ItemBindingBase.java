package app.ui.binding;

import app.home.feed.ValsaLinViewModel;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a layout with one root view and a view model.
 */
public abstract class ItemBindingBase extends ViewDataBinding {
    public static final int defaultFlags = 0;
    public final ConstraintLayout rootLayout;
    public ValsaLinViewModel viewModel;

    public ItemBindingBase(View view, ConstraintLayout constraintLayout) {
        super((Object) null, view, 0);
        rootLayout = constraintLayout;
    }

    /** Binds the home screen's events header (home_events_header, included in fragment_home). */
    public static ItemBindingBase bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
