package app.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

/**
 * A list with a text view; it reserves no observable slots, so nothing here reacts to data.
 */
public abstract class RecyclerTextBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    public final RecyclerView recyclerView;

    public final MaterialTextView textView;

    public RecyclerTextBinding(View view, RecyclerView recyclerView, MaterialTextView materialTextView) {
        super((Object) null, view, 0);
        this.recyclerView = recyclerView;
        this.textView = materialTextView;
    }
}
