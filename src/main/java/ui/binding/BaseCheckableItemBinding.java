/*
 * Abstract data-binding base for a checkable time zone row: it holds the row's checked text view
 * plus public slots for a click handler, a view model and the bound time zone, which subclasses
 * apply in setItem.
 */
package ui.binding;

import app.notifications.settings.TimeZoneViewModel;
import app.notifications.settings.TimezoneModel;
import app.ui.items.ItemClickHandler;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.ViewDataBinding;

public abstract class BaseCheckableItemBinding extends ViewDataBinding {

    public static final int ITEM_STATE_DEFAULT = 0;

    public final AppCompatCheckedTextView checkedItem;

    public BaseCheckableItemBinding(View root, AppCompatCheckedTextView checkedItem) {
        // The third argument reserves one observable slot for subclass registrations.
        super((Object) null, root, 1);
        this.checkedItem = checkedItem;
    }

    public ItemClickHandler clickHandler;
    public TimeZoneViewModel viewModel;

    /** The row's time zone. */
    protected TimezoneModel mItem;

    public TimezoneModel getItem() {
        return mItem;
    }

    /** Sets the row's time zone; the row is bound again. */
    public abstract void setItem(TimezoneModel item);
}
