package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.TimeAgo;

/**
 * Abstract binding that keeps a TimeAgo view plus date and title text views in final fields, with
 * no binding component and zero observed fields.
 */
public abstract class TimeAgoBinding extends ViewDataBinding {
    public static final int NONE;

    public final TimeAgo timeAgo;

    public final AppCompatTextView dateText;

    public final AppCompatTextView titleText;

    static {
        NONE = 0;
    }

    public TimeAgoBinding(final View view, final TimeAgo timeAgo, final AppCompatTextView dateText, final AppCompatTextView titleText) {
        super((Object) null, view, 0);
        this.timeAgo = timeAgo;
        this.dateText = dateText;
        this.titleText = titleText;
    }
}
