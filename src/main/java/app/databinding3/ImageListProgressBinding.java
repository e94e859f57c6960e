package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core.ui.customviews.WaitListProgress;
import com.google.android.material.textview.MaterialTextView;

/**
 * Abstract binding that keeps an icon, a RecyclerView list, a title text and a WaitListProgress in
 * final fields for its concrete layout binding, passing no component and no observed fields to
 * ViewDataBinding.
 */
public abstract class ImageListProgressBinding extends ViewDataBinding {

    public final AppCompatImageView iconView;

    public final RecyclerView listView;

    public final MaterialTextView titleText;

    public final WaitListProgress progress;

    /**
     * Parameters come in icon, list, title, progress order, and subclasses must map their slots to
     * it.
     */
    public ImageListProgressBinding(View root, AppCompatImageView iconView, RecyclerView listView, MaterialTextView titleText, WaitListProgress progress) {
        super((Object) null, root, 0);
        this.iconView = iconView;
        this.listView = listView;
        this.titleText = titleText;
        this.progress = progress;
    }
}
