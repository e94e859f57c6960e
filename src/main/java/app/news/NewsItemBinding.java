package app.news;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.branelor.media.news.ui.model.NewsUI;

import adapters.BindingAdapters;

/**
 * News item binding that sets author, time-ago and title text.
 */
public final class NewsItemBinding extends BaseNewsItemBinding {
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362565, 4);
        sparseIntArray.put(2131362564, 5);
    }

    public NewsItemBinding(View view, ConstraintLayout container, ImageView imageView, ImageView iconView, TextView authorView, TextView timeAgoView, TextView titleView) {
        // Unlike NewsDetailBinding, dirtyFlags starts at 0 and no first pass is scheduled here.
        super(view, container, imageView, iconView, authorView, timeAgoView, titleView);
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
        NewsUI newsUI = this.news;
        // Mask 3 covers the news bit and the initial bit; if neither is set, no text is touched.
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
    public final boolean o(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
