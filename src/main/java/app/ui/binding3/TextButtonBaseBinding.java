/*
 * Base binding for a footer row: it stores a title AppCompatTextView and a MaterialButton mapped
 * by a subclass and binds no data itself; inflate builds the row from its layout through the
 * data-binding mapper.
 */
package app.ui.binding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class TextButtonBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    public final MaterialButton actionButton;

    public final AppCompatTextView titleText;

    public TextButtonBaseBinding(View view, AppCompatTextView titleText, MaterialButton actionButton) {
        // Passes no binding component and zero local fields to ViewDataBinding.
        super((Object) null, view, 0);
        this.titleText = titleText;
        this.actionButton = actionButton;
    }

    /** Inflates the row's layout footer_element_item; the binding comes from the data-binding mapper. */
    public static TextButtonBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.branelor.app.R.layout.footer_element_item, root, attachToRoot, null);
    }
}
