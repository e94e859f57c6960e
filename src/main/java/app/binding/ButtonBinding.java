package app.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonBinding extends androidx.databinding.r_2 {

    /**
     * Always zero.
     */
    public static final int NO_ID;
    /**
     * The only view kept as a field; the other views are resolved but not kept.
     */
    public final MaterialButton actionButton;

    public ButtonBinding(View view, MaterialButton actionButton) {
        super(0, view, null);
        this.actionButton = actionButton;
    }

    static {
        NO_ID = 0;
    }
}
