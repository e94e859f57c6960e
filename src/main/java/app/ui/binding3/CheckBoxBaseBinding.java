/*
 * Base binding for a plain checkbox row: it keeps the row's MaterialCheckBox and a CheckItemState
 * item for a subclass to bind, and inflate builds the row from its layout.
 */
package app.ui.binding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import forms.CheckItemState;

public abstract class CheckBoxBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    public final MaterialCheckBox checkBox;

    /**
     * Plain field: assigning it schedules no bind, so a rebind such as invalidateAll must follow.
     */
    public CheckItemState mItem;

    public CheckBoxBaseBinding(View view, MaterialCheckBox checkBox) {
        super((Object) null, view, 0);
        this.checkBox = checkBox;
    }

    /** Inflates the row's layout multiple_option_list_item; the binding comes from the data-binding mapper. */
    public static CheckBoxBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.branelor.app.R.layout.multiple_option_list_item, root, attachToRoot, null);
    }
}
