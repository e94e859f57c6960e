package app.databinding2;

import android.view.View;

import androidx.databinding.r_2;

import items.SelectableItem;

/**
 * Binding base for a plain text row bound to one item.
 */
public abstract class ItemTextBinding extends r_2 {
    public static final int bindingVersion = 0;
    public SelectableItem mItem;

    public ItemTextBinding(int localFieldCount, View view, Object obj) {
        super(localFieldCount, view, obj);
    }
}
