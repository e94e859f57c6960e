/*
 * Holds the checked text view and two variables, a SelectableItem and a SelectionViewModel, for a
 * selectable row with one observed source. Subclasses implement setViewModel to store the model
 * and request a rebind.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.ViewDataBinding;

import items.SelectableItem;

import selection.SelectionViewModel;

public abstract class ItemCheckedBinding extends ViewDataBinding {
    public static final int bindingVersion = 0;
    public final AppCompatCheckedTextView checkedView;
    public SelectableItem mItem;
    public SelectionViewModel mViewModel;

    public ItemCheckedBinding(View view, AppCompatCheckedTextView appCompatCheckedTextView) {
        super((Object) null, view, 1);
        this.checkedView = appCompatCheckedTextView;
    }

    public abstract void setViewModel(SelectionViewModel viewModel);
}
