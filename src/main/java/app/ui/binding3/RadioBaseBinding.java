package app.ui.binding3;

import android.view.View;

import androidx.databinding.r_2;

import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * Base binding that holds a single radio button; it has no bound item.
 */
public abstract class RadioBaseBinding extends r_2 {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    public final MaterialRadioButton radioButton;

    public RadioBaseBinding(View view, MaterialRadioButton radioButton) {
        super(0, view, null);
        this.radioButton = radioButton;
    }
}
