package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for a button with a label; it adds no variables.
 */
public abstract class FabLabelLayoutBinding extends ViewDataBinding {
    public static final int FAB_LABEL_FLAG = 0;
    public final FloatingActionButton fab;
    public final AppCompatTextView label;

    /**
     * The label comes before the button, matching the slot casts in the implementation.
     */
    public FabLabelLayoutBinding(View view, AppCompatTextView appCompatTextView, FloatingActionButton floatingActionButton) {
        super((Object) null, view, 0);
        this.label = appCompatTextView;
        this.fab = floatingActionButton;
    }
}
