/*
 * Holds a FAB and its label view and creates the binding through inflate, which hands the root to
 * FabLabelLayoutBindingImpl to find both views by id. It declares no data variables or observed
 * fields.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FabLabelLayoutBinding extends ViewDataBinding {
    public static final int FAB_LABEL_FLAG = 0;
    public final FloatingActionButton fab;
    public final AppCompatTextView label;

    /**
     * Takes the label before the FAB, the same order in which FabLabelLayoutBindingImpl passes its
     * slots 2 and 1.
     */
    public FabLabelLayoutBinding(View view, AppCompatTextView appCompatTextView, FloatingActionButton floatingActionButton) {
        super((Object) null, view, 0);
        this.label = appCompatTextView;
        this.fab = floatingActionButton;
    }

    /** Inflates the chat thread's row of the user's own hidden message (layout chat_message_hidden_h34thread). */
    public static FabLabelLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FabLabelLayoutBindingImpl(inflater.inflate(app.R.layout.chat_message_hidden_h34thread, parent, attachToParent));
    }
}
