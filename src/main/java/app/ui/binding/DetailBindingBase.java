/*
 * Abstract data binding for an event card: it holds the root layout and five text views that
 * inflation finds, along with the item and view model that the concrete subclass binds and uses
 * for clicks. Its static inflate method returns the generated binding for the event card layout
 * through DataBindingUtil.
 */
package app.ui.binding;

import app.home.feed.ValsaLinViewModel;
import app.ui.item.DetailItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.app.R;

public abstract class DetailBindingBase extends ViewDataBinding {
    public static final int defaultFlags = 0;

    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView dateText;
    public final TextView statusText;
    public final TextView detailText;
    /**
     * Assigned directly, with no setter. The subclass reads its title, subtitle, date, status,
     * detail and id.
     */
    public DetailItem item;
    public ValsaLinViewModel viewModel;

    public DetailBindingBase(View view, ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        // A count of zero means no local fields are observed.
        super((Object) null, view, 0);
        rootLayout = constraintLayout;
        titleText = textView;
        subtitleText = textView2;
        dateText = textView3;
        statusText = textView4;
        detailText = textView5;
    }

    public abstract void setViewModel(ValsaLinViewModel viewModel);

    /** Inflates an event card of the home screen's carousel (item_home_event) and binds it. */
    public static DetailBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_home_event, root, attachToRoot);
    }
}
