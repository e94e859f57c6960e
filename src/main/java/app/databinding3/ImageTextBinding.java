package app.databinding3;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.branelor.app.R;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding that holds an icon plus title and subtitle text views, and offers a static
 * inflate that builds the row through DataBindingUtil.
 */
public abstract class ImageTextBinding extends ViewDataBinding {
     public static final int NONE;

     public final AppCompatImageView ivIcon;

     public final AppCompatTextView tvSubtitle;

     public final AppCompatTextView tvTitle;

    static {
        NONE = 0;
    }

    /**
     * Subtitle comes before title here; ConstraintImageTextBinding passes slot 2 as subtitle and
     * slot 3 as title, so swapping them would put text in the wrong view.
     */
    public ImageTextBinding(View root, AppCompatImageView ivIcon, AppCompatTextView tvSubtitle, AppCompatTextView tvTitle) {
        super((Object) null, root, 0);
        this.ivIcon = ivIcon;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    /** An icon row of the behavior lists (ConstraintImageTextBinding on behavior_class_item_h36pbis). */
    public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The inferred generic cast makes a layout bound to any other class fail with
        // ClassCastException; with attachToRoot true the view is also added to root.
        return DataBindingUtil.inflate(inflater, R.layout.behavior_class_item_h36pbis, root, attachToRoot);
    }
}
