/*
 * Holds the checkbox view and two variables, a SelectableItem and a SelectionViewModel, for a
 * selectable row. The base class is given one observed source, the selected list that the
 * implementation registers.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import items.SelectableItem;

import selection.SelectionViewModel;

public abstract class ItemCheckBinding extends ViewDataBinding {
    public static final int bindingVersion = 0;
    public final MaterialCheckBox checkBox;
    public SelectableItem mItem;
    public SelectionViewModel mViewModel;

    public ItemCheckBinding(View view, MaterialCheckBox materialCheckBox) {
        super((Object) null, view, 1);
        this.checkBox = materialCheckBox;
    }
}
