/*
 * Declares the two text views of a section element row and the state they show; a generated
 * subclass fills the views from the layout and reads the state when binding.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.ExpandableTextView;

import forms.ExpandableTextState;

public abstract class ExpandableTextBinding extends ViewDataBinding {
    /**
     * Passed to the superclass as zero observed local fields.
     */
    public static final int defaultIndex = 0;

    public final TextView descriptionText;

    public final ExpandableTextView expandableText;

    /**
     * Plain field read by the subclass's binding pass; setting it alone does not schedule a
     * rebind.
     */
    public ExpandableTextState expandableState;

    public ExpandableTextBinding(View rootView, ExpandableTextView expandableText, TextView descriptionText) {
      super((Object) null, rootView, defaultIndex);

        this.expandableText = expandableText;
        this.descriptionText = descriptionText;

}

    /** Inflates the row's layout form_section_element_item; the binding comes from the data-binding mapper. */
    public static ExpandableTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.branelor.app.R.layout.form_section_element_item, root, attachToRoot, null);
    }
}
