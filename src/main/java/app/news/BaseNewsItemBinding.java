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

    protected NewsUI mNews;

    public final ConstraintLayout container;

    public final ImageView badgeView;

    public final ImageView ivNewsListItemAuthorAvatar;

    public final TextView authorText;

    public final TextView timeAgoView;

    public final TextView titleText;

    public BaseNewsItemBinding(View view, ConstraintLayout constraintLayout, ImageView imageView, ImageView iconView, TextView textView, TextView textView2, TextView textView3) {
        // 0 observed fields: news is a plain value, so a change reaches the views when
        // setNews marks it and executeBindings runs again.
        super((Object) null, view, 0);
        this.container = constraintLayout;
        this.badgeView = imageView;
        this.ivNewsListItemAuthorAvatar = iconView;
        this.authorText = textView;
        this.timeAgoView = textView2;
        this.titleText = textView3;
    }

    public NewsUI getNews() {
        return mNews;
    }

    /** The article shown; the row's texts follow it at the next binding pass. */
    public abstract void setNews(NewsUI news);
}
