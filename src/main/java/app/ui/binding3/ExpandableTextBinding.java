package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.r_2;

import com.branelor.core.ui.customviews.ExpandableTextView;

import q8.ExpandableTextState;

/**
 * Holds the expandable text row and the expandableState it renders.
 */
public abstract class ExpandableTextBinding extends r_2 {
    public static final int defaultIndex = 0;

    public final TextView descriptionText;

    public final ExpandableTextView expandableText;

    public ExpandableTextState expandableState;

    /**
     * Passes index 0 and null to the base.
     */
    public ExpandableTextBinding(View rootView, ExpandableTextView expandableText, TextView descriptionText) {
      super(defaultIndex, rootView, null);

        this.expandableText = expandableText;
        this.descriptionText = descriptionText;

}
}
