package ui.binding;

import app.notifications.settings.TimeZoneViewModel;
import app.ui.items.ItemClickHandler;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.r_2;

/**
 * Holds the views of one checkable list row, with one local observable slot.
 */
public abstract class BaseCheckableItemBinding extends r_2 {

    public static final int ITEM_STATE_DEFAULT = 0;

    public final AppCompatCheckedTextView checkedItem;

    public BaseCheckableItemBinding(View root, AppCompatCheckedTextView checkedItem) {
        super(1, root, null);
        this.checkedItem = checkedItem;
    }

    /**
     * Row state is held in these fields, so each rebind of a row must set both of them.
     */
    public ItemClickHandler clickHandler;
    public TimeZoneViewModel viewModel;
}
