package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for an icon with a title and subtitle.
 */
public abstract class ImageTextBinding extends ViewDataBinding {
     public static final int NONE;

     public final AppCompatImageView iconView;

     public final AppCompatTextView titleText;

     public final AppCompatTextView subtitleText;

    static {
        NONE = 0;
    }

    public ImageTextBinding(View root, AppCompatImageView iconView, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        // Passes 0 as the first argument, so no observable fields are tracked.
        super((Object) null, root, 0);
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
