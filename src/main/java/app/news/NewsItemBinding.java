/*
 * Data binding for one news list row that writes an article's author, time-ago text and title into
 * the row's text views. setNews stores the article in mNews, sets bit 1 and requests a rebind.
 * executeBindings then copies and clears the flags under the lock and binds the texts when bit 1
 * or 2 is set. The image views are captured but not bound here.
 */
package app.news;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

import com.branelor.media.news.ui.model.NewsUI;

import adapters.BindingAdapters;

public final class NewsItemBinding extends BaseNewsItemBinding {
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362565, 4);
        sparseIntArray.put(2131362564, 5);
    }

    public NewsItemBinding(View view) {
        // 6 slots: 0 to 3 are tagged views (the row and its three texts), 4 and 5 come from
        // viewsWithIds.
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, viewsWithIds));
    }

    private NewsItemBinding(View view, Object[] bindings) {
        // Slots 1, 2 and 3 go to authorText, timeAgoView and titleText in that order, and the
        // image slots go to badgeView and then ivNewsListItemAuthorAvatar.
        this(view, (ConstraintLayout) bindings[0], (ImageView) bindings[4], (ImageView) bindings[5], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.container.setTag(null);
        this.authorText.setTag(null);
        this.timeAgoView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Bit 2 marks the initial pass, as in NewsDetailBinding.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * This constructor leaves dirtyFlags at 0 and requests no rebind, so a binding built directly
     * has no pending pass until setNews or invalidateAll.
     */
    public NewsItemBinding(View view, ConstraintLayout container, ImageView imageView, ImageView iconView, TextView authorView, TextView timeAgoView, TextView titleView) {
        super(view, container, imageView, iconView, authorView, timeAgoView, titleView);
    }

    /** Bit 1 marks a new article. */
    @Override
    public final void setNews(NewsUI news) {
        this.mNews = news;
        synchronized (this) {
            // Example: calling setNews before the initial pass has run gives 2 | 1 = 3, so one
            // pass covers both.
            this.dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        String author;
        String timeAgo;
        String title;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        NewsUI newsUI = this.mNews;
        // A later setNews alone gives dirty = 1 and 1 & 3 = 1, so the texts are rebound; a null
        // article passes null to bindText for each.
        long changed = dirty & 3;
        if (changed != 0) {
            if (newsUI != null) {
                author = newsUI.getAuthor();
                timeAgo = newsUI.getTimeAgo();
                title = newsUI.getTitle();
            } else {
                author = null;
                timeAgo = null;
                title = null;
            }
        } else {
            author = null;
            timeAgo = null;
            title = null;
        }
        if (changed != 0) {
            BindingAdapters.bindText(this.authorText, author);
            BindingAdapters.bindText(this.timeAgoView, timeAgo);
            BindingAdapters.bindText(this.titleText, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
