/*
 * Abstract data binding for the home feed card: it keeps the container, icon and label views that
 * inflation finds, plus the item and view model variables that a concrete subclass reads when it
 * binds and when the card is clicked. The static inflate method creates the concrete binding for
 * the layout through DataBindingUtil.
 */
package app.ui.binding;

import app.home.feed.ValsaLinViewModel;
import app.ui.item.CardItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.app.R;

import com.google.android.material.textview.MaterialTextView;

public abstract class CardBindingBase extends ViewDataBinding {
    public static final int defaultFlags = 0;

    public final ConstraintLayout container;
    public final ImageView iconView;
    public final MaterialTextView labelText;
    /**
     * Assigned directly, with no setter. It is read at bind time for the content descriptions and
     * at click time for the id.
     */
    public CardItem item;
    public ValsaLinViewModel viewModel;

    public CardBindingBase(View view, ConstraintLayout constraintLayout, ImageView imageView, MaterialTextView materialTextView) {
        // The zero tells the base class that this binding observes no local fields.
        super((Object) null, view, 0);
        container = constraintLayout;
        iconView = imageView;
        labelText = materialTextView;
    }

    /**
     * Implementations store the reference so that click handling can use it.
     */
    public abstract void setViewModel(ValsaLinViewModel viewModel);

    /** Inflates the home feed's card (item_home_feed) and binds it. */
    public static CardBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_home_feed, root, attachToRoot);
    }
}
