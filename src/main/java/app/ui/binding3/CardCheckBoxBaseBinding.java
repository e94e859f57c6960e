package app.ui.binding3;

import android.view.View;

import androidx.databinding.r_2;

import com.google.android.material.checkbox.MaterialCheckBox;

import forms.CheckItemState;

/**
 * Base binding for a checkbox shown inside a card; it keeps the checkbox and the item it shows.
 */
public abstract class CardCheckBoxBaseBinding extends r_2 {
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
        super(0, view, null);
        this.checkBox = checkBox;
    }
}
