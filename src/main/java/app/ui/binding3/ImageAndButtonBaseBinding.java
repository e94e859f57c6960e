package app.ui.binding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.r_2;

import com.google.android.material.button.MaterialButton;

/**
 * Base binding for a layout with an image button and a material button; it takes no bound item.
 */
public abstract class ImageAndButtonBaseBinding extends r_2 {
    public final MaterialButton actionButton;

    public final AppCompatImageButton imageButton;

    public ImageAndButtonBaseBinding(View view, AppCompatImageButton imageButton, MaterialButton actionButton) {
        super(0, view, null);
        this.imageButton = imageButton;
        this.actionButton = actionButton;
    }
}
