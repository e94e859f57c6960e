/*
 * Holds the single action button of a layout whose concrete binding watches no data, so the button
 * is set once at construction and never rebound.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonBinding extends ViewDataBinding {

    public static final int NO_ID;
    public final MaterialButton actionButton;

    public ButtonBinding(View view, MaterialButton actionButton) {
        super((Object) null, view, 0);
        this.actionButton = actionButton;
    }

    static {
        NO_ID = 0;
    }
}
