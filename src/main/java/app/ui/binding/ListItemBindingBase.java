/*
 * Abstract data binding for the home feed's article card: it holds a container, an icon and a
 * title view, plus the item and view model variables. Unlike the other card bases, it declares no
 * setViewModel. Its static inflate method gets the concrete binding for the article layout from
 * DataBindingUtil.
 */
package app.ui.binding;

import app.home.feed.ValsaLinViewModel;
import app.ui.item.CardItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.app.R;

public abstract class ListItemBindingBase extends ViewDataBinding {
    public static final int defaultFlags = 0;

    public final ConstraintLayout container;
    public final ImageView iconView;
    public final TextView titleText;
    /**
     * Public fields with no setter. Assigning them does not mark anything for rebinding.
     */
    public CardItem item;
    public ValsaLinViewModel viewModel;

    public ListItemBindingBase(View view, ConstraintLayout constraintLayout, ImageView imageView, TextView textView) {
        // A count of zero means no local fields are observed.
        super((Object) null, view, 0);
        container = constraintLayout;
        iconView = imageView;
        titleText = textView;
    }

    /** Inflates the home feed's news article card (item_home_article) and binds it. */
    public static ListItemBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_home_article, root, attachToRoot);
    }
}
