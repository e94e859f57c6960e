/*
 * Abstract binding base whose constructor puts its arguments into ViewDataBinding's order:
 * component, root, local field count.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BindingBaseWithId extends ViewDataBinding {
    public static final int BINDING_BASE_FLAG = 0;

    public BindingBaseWithId(int i, View view, Object obj) {
        super(obj, view, i);
    }
}
