/*
 * Holds the views of a screen built from an app bar with a collapsing toolbar, a back button, a
 * header image, a list, a loading indicator and several text views, together with a view model.
 * The constructor only stores the fourteen views it is given. A generated subclass decides which
 * array slot feeds each view and sets footerContainer itself, since that field is not a
 * constructor argument. headerState is read during the subclass's binding pass.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core.ui.customviews.ExpandableTextView;
import com.branelor.core.ui.customviews.WaitProgress;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.survey.model.FormV2ViewModel;

public abstract class CollapsibleHeaderBinding extends ViewDataBinding {

    public final TextView titleText;

    public final ConstraintLayout rootLayout;

    public final TextView subtitleText;

    public final ImageView headerImage;

    public final LinearLayout detailsLayout;

    public final View divider;

    public final ExpandableTextView descriptionView;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final AppCompatImageButton backButton;

    public final TextView footerText;

    public final RecyclerView itemList;

    /**
     * The subclass reads this field, and only its form's name reaches the views; assigning it does
     * not by itself schedule a rebind.
     */
    public FormV2ViewModel headerState;

    public final AppBarLayout appBar;

    public final WaitProgress loadingIndicator;

    public final TextView nameText;

    /** The footer that holds the count of the questions left (set by the Impl from its slot 5). */
    public ConstraintLayout footerContainer;

    public CollapsibleHeaderBinding(View rootView, AppBarLayout appBar, AppCompatImageButton backButton, ImageView headerImage, TextView titleText, CollapsingToolbarLayout collapsingToolbar, ConstraintLayout rootLayout, LinearLayout detailsLayout, TextView subtitleText, View divider, TextView nameText, WaitProgress loadingIndicator, RecyclerView itemList, ExpandableTextView descriptionView, TextView footerText) {
      // Zero observed local fields, matching the subclass's onFieldChange, which never reports a
      // change.
      super((Object) null, rootView, 0);

        this.appBar = appBar;
        this.backButton = backButton;
        this.headerImage = headerImage;
        this.titleText = titleText;
        this.collapsingToolbar = collapsingToolbar;
        this.rootLayout = rootLayout;
        this.detailsLayout = detailsLayout;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.nameText = nameText;
        this.loadingIndicator = loadingIndicator;
        this.itemList = itemList;
        this.descriptionView = descriptionView;
        this.footerText = footerText;

}

}
