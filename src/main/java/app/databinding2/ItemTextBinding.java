/*
 * Base class for a row binding that shows a SelectableItem. The subclass chooses the observed
 * source count and this constructor passes it on to the base.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import items.SelectableItem;

public abstract class ItemTextBinding extends ViewDataBinding {
    public static final int bindingVersion = 0;
    public SelectableItem mItem;

    public ItemTextBinding(int localFieldCount, View view, Object obj) {
        super(obj, view, localFieldCount);
    }
}
