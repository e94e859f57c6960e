/*
 * Abstract data binding for the last card of the events carousel: it keeps only the root layout
 * and a view model reference. The static inflate method builds the concrete binding through
 * DataBindingUtil.
 */
package app.ui.binding;

import app.home.feed.ValsaLinViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBindingBase extends ViewDataBinding {
    public static final int defaultFlags = 0;
    public final ConstraintLayout rootLayout;
    /**
     * Read only when the card is clicked. No bound view depends on it.
     */
    public ValsaLinViewModel viewModel;

    public ItemBindingBase(View view, ConstraintLayout constraintLayout) {
        // Passing zero means no local fields are observed.
        super((Object) null, view, 0);
        rootLayout = constraintLayout;
    }

    public abstract void setViewModel(ValsaLinViewModel viewModel);

    /** Inflates the last card of the home screen's events carousel (all the school's events) and binds it. */
    public static ItemBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.branelor.app.R.layout.home_events_all_h45p0, root, attachToRoot);
    }
}
