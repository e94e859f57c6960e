package app.databinding2;

import android.view.View;

import androidx.databinding.r_2;

import com.google.android.material.checkbox.MaterialCheckBox;

import items.SelectableItem;

import selection.SelectionViewModel;

/**
 * Binding base for a checkbox row; one observed field tracks the selected list.
 */
public abstract class ItemCheckBinding extends r_2 {
    public static final int bindingVersion = 0;
    public final MaterialCheckBox checkBox;
    public SelectableItem mItem;
    public SelectionViewModel mViewModel;

    public ItemCheckBinding(View view, MaterialCheckBox materialCheckBox) {
        super(1, view, null);
        this.checkBox = materialCheckBox;
    }
}
