package app.ui.binding3;

import android.view.View;

import androidx.databinding.r_2;

import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * Base binding that holds a single radio button for a group row.
 */
public abstract class RadioGroupBaseBinding extends r_2 {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    public final MaterialRadioButton radioButton;

    public RadioGroupBaseBinding(View view, MaterialRadioButton radioButton) {
        super(0, view, null);
        this.radioButton = radioButton;
    }
}
