/*
 * Declares the views of the row inflated from forms_attachment_list_item: an action button, an
 * icon image, a title text, a subtitle text and their container. It has no state field. The
 * constructor stores the five views it is given, and inflate leaves creation of the concrete
 * binding to the data-binding runtime.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class IconHeaderBinding extends ViewDataBinding {
    /**
     * Passed to the superclass as zero observed local fields.
     */
    public static final int defaultIndex = 0;

    public final AppCompatImageButton actionButton;

    public final ImageView iconImage;

    public final TextView titleText;

    public final ConstraintLayout containerLayout;

    public final TextView subtitleText;

    public IconHeaderBinding(View rootView, AppCompatImageButton actionButton, ConstraintLayout containerLayout, ImageView iconImage, TextView titleText, TextView subtitleText) {
      super((Object) null, rootView, defaultIndex);

        this.actionButton = actionButton;
        this.containerLayout = containerLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;

}

    /** Inflates the row's layout forms_attachment_list_item; the binding comes from the data-binding mapper. */
    public static IconHeaderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.branelor.app.R.layout.forms_attachment_list_item, root, attachToRoot, null);
    }
}
