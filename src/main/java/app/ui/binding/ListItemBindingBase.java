package app.ui.binding;

import app.home.feed.ValsaLinViewModel;
import app.ui.item.CardItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a list row with an icon and title for a CardItem; it has no abstract setters.
 */
public abstract class ListItemBindingBase extends ViewDataBinding {
    public static final int defaultFlags = 0;

    public final ConstraintLayout container;
    public final ImageView iconView;
    public final TextView titleText;
    public CardItem item;
    public ValsaLinViewModel viewModel;

    public ListItemBindingBase(View view, ConstraintLayout constraintLayout, ImageView imageView, TextView textView) {
        super((Object) null, view, 0);
        container = constraintLayout;
        iconView = imageView;
        titleText = textView;
    }
}
