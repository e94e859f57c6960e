package app.news;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.media.news.ui.model.NewsUI;

/**
 * Base binding of an article's details sheet (layout news_details): the cover, the author's avatar,
 * the author, age and title texts and the web view of the body; newsArticle is the one bound
 * variable.
 */
public abstract class NewsDetailsBinding extends ViewDataBinding {

    public NewsUI newsArticle;

    public final ConstraintLayout coverBackground;
    public final FrameLayout flWebviewNews;
    public final ImageView ivNewsListItemAuthorAvatar;
    public final ImageView coverImage;
    public final ConstraintLayout parentLayout;
    public final ScrollView scrollView;
    public final TextView authorText;
    public final TextView timeAgoText;
    public final TextView titleText;
    public final WebView webView;

    public NewsDetailsBinding(View view, ConstraintLayout coverBackground, FrameLayout flWebviewNews,
            ImageView ivNewsListItemAuthorAvatar, ImageView coverImage, ConstraintLayout parentLayout,
            ScrollView scrollView, TextView authorText, TextView timeAgoText, TextView titleText, WebView webView) {
        // No observed fields: newsArticle is set once, before the first binding pass.
        super((Object) null, view, 0);
        this.coverBackground = coverBackground;
        this.flWebviewNews = flWebviewNews;
        this.ivNewsListItemAuthorAvatar = ivNewsListItemAuthorAvatar;
        this.coverImage = coverImage;
        this.parentLayout = parentLayout;
        this.scrollView = scrollView;
        this.authorText = authorText;
        this.timeAgoText = timeAgoText;
        this.titleText = titleText;
        this.webView = webView;
    }

    /** The binding of an inflated news_details layout. */
    public static NewsDetailsBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
