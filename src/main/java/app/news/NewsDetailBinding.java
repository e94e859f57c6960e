/*
 * Data binding for a news detail view that maps the inflated views into slots, then writes the
 * article's author, time-ago text and title through BindingAdapters.bindText. Its state is one
 * dirtyFlags word guarded by this. The constructor and invalidateAll set bit 2 and call
 * requestRebind, and executeBindings later copies and clears the flags.
 */
package app.news;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.media.news.ui.model.NewsUI;

import adapters.BindingAdapters;

public final class NewsDetailBinding extends NewsDetailsBinding {
    /**
     * Maps view ids to slots 4 to 9 of the 10-slot array, while slots 0 to 3 hold the root
     * ScrollView and the tagged text views found by mapBindings.
     */
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362601, 4);
        sparseIntArray.put(2131362565, 5);
        sparseIntArray.put(2131362146, 6);
        sparseIntArray.put(2131362564, 7);
        sparseIntArray.put(2131362440, 8);
        sparseIntArray.put(2131363546, 9);
    }

    public NewsDetailBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 10, null, viewsWithIds));
    }

    private NewsDetailBinding(View view, Object[] bindings) {
        super(view, (ConstraintLayout) bindings[6], (FrameLayout) bindings[8], (ImageView) bindings[7], (ImageView) bindings[5], (ConstraintLayout) bindings[4], (ScrollView) bindings[0], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (WebView) bindings[9]);
        this.dirtyFlags = -1L;
        // The tags that mapBindings relied on are cleared once the views are captured.
        this.timeAgoText.setTag(null);
        this.titleText.setTag(null);
        this.scrollView.setTag(null);
        this.authorText.setTag(null);
        setRootTag(view);
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        String timeAgo;
        String title;
        String author;
        // Flags are copied and reset under the lock, so a change marked during the pass triggers
        // another pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        NewsUI newsUI = this.newsArticle;
        // Mask 3 covers bits 1 and 2. In this class only the constructor and invalidateAll set
        // flags, both to 2, so 2 & 3 = 2 and every such pass rewrites all three texts; a null
        // article passes null for each.
        if ((dirty & 3) != 0) {
            if (newsUI != null) {
                title = newsUI.getTitle();
                author = newsUI.getAuthor();
                timeAgo = newsUI.getTimeAgo();
            } else {
                timeAgo = null;
                title = null;
                author = null;
            }
        } else {
            timeAgo = null;
            title = null;
            author = null;
        }
        if ((dirty & 3) != 0) {
            BindingAdapters.bindText(this.authorText, author);
            BindingAdapters.bindText(this.timeAgoText, timeAgo);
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
