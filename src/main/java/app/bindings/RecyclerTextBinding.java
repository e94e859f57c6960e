/*
 * Abstract binding for a list with a text view, which the layout inflates straight into a caller's
 * parent rather than under a root of its own. inflate collects the views that the layout added and
 * passes them to the concrete binding.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public abstract class RecyclerTextBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    public final RecyclerView recyclerView;

    public final MaterialTextView textView;

    public RecyclerTextBinding(View view, RecyclerView recyclerView, MaterialTextView materialTextView) {
        super((Object) null, view, 0);
        this.recyclerView = recyclerView;
        this.textView = materialTextView;
    }

    /**
     * Inflates recycler_text (a merge of the list and its text) into [parent] and binds the views
     * it added; the binding always attaches them.
     */
    public static RecyclerTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Children that exist before inflation are skipped. If the parent already holds 3 children
        // and the layout adds 2, the array gets length 2 and takes children 3 and 4.
        int start = parent.getChildCount();
        inflater.inflate(com.branelor.app.R.layout.recycler_text, parent, true);
        View[] views = new View[parent.getChildCount() - start];
        for (int i = 0; i < views.length; i++) {
            views[i] = parent.getChildAt(start + i);
        }
        // At least one view must have been added, since the concrete binding uses the first one as
        // its root.
        return new RecyclerTextBindingImpl(views);
    }
}
