/*
 * Holds a footer's action button and its container layout. The 0 passed to the base class means
 * the footer has no observed sources, and it declares no variables.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ItemFooterBinding extends ViewDataBinding {
    public static final int bindingVersion = 0;
    public final MaterialButton actionButton;
    public final LinearLayout container;

    public ItemFooterBinding(View view, MaterialButton materialButton, LinearLayout linearLayout) {
        super((Object) null, view, 0);
        this.actionButton = materialButton;
        this.container = linearLayout;
    }
}
