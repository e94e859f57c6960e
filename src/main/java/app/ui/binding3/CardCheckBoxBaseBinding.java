package app.ui.binding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import forms.CheckItemState;

/**
 * Base binding for a checkbox shown inside a card; it keeps the checkbox and the item it shows.
 */
public abstract class CardCheckBoxBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    public final MaterialCheckBox checkBox;

    /**
     * May be null; f() then sets an unchecked box with no title.
     */
    public CheckItemState mItem;

    public CardCheckBoxBaseBinding(View view, MaterialCheckBox checkBox) {
        super((Object) null, view, 0);
        this.checkBox = checkBox;
    }
}
