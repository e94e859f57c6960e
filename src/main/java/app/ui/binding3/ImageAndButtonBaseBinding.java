/*
 * Base binding that stores two views a subclass maps from its layout, an AppCompatImageButton and
 * a MaterialButton, without binding any data itself.
 */
package app.ui.binding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ImageAndButtonBaseBinding extends ViewDataBinding {
    public final MaterialButton actionButton;

    public final AppCompatImageButton imageButton;

    public ImageAndButtonBaseBinding(View view, AppCompatImageButton imageButton, MaterialButton actionButton) {
        super((Object) null, view, 0);
        this.imageButton = imageButton;
        this.actionButton = actionButton;
    }
}
