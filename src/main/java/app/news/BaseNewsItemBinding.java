package app.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.media.news.ui.model.NewsUI;

/**
 * Base binding for a news list item; news is the one bound variable.
 */
public abstract class BaseNewsItemBinding extends ViewDataBinding {

    public NewsUI news;

    public final ConstraintLayout container;

    public final ImageView imageView;

    public final ImageView iconView;

    public final TextView authorText;

    public final TextView timeAgoText;

    public final TextView titleText;

    public BaseNewsItemBinding(View view, ConstraintLayout constraintLayout, ImageView imageView, ImageView iconView, TextView textView, TextView textView2, TextView textView3) {
        // 0 observed fields: news is a plain value, so changes reach the view only when
        // executeBindings runs again.
        super((Object) null, view, 0);
        this.container = constraintLayout;
        this.imageView = imageView;
        this.iconView = iconView;
        this.authorText = textView;
        this.timeAgoText = textView2;
        this.titleText = textView3;
    }
}
