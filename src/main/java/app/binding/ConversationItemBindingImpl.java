package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core.ui.customviews.TimeAgo;
import com.google.android.material.button.MaterialButton;

/**
 * Unlike the other implementations, this one takes its views directly and never runs the id
 * lookup.
 */
public final class ConversationItemBindingImpl extends ConversationItemBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // This table is never read, because no constructor here calls the view lookup.
        sparseIntArray.put(2131362919, 1);
        sViewsWithIds.put(2131362828, 2);
        sViewsWithIds.put(2131362756, 3);
        sViewsWithIds.put(2131362095, 4);
        sViewsWithIds.put(2131362023, 5);
        sViewsWithIds.put(2131361946, 6);
        sViewsWithIds.put(2131362559, 7);
        sViewsWithIds.put(2131363438, 8);
        sViewsWithIds.put(2131363173, 9);
        sViewsWithIds.put(2131362685, 10);
        sViewsWithIds.put(2131361998, 11);
    }

    public ConversationItemBindingImpl(View view, AppCompatTextView titleText, MaterialButton actionButton, AppCompatTextView subtitleText, CardView card, ImageView avatar, ConstraintLayout container, ImageView icon, AppCompatTextView timestampText, CardView secondaryCard, RecyclerView recyclerList, TimeAgo timeAgo, AppCompatTextView footerText) {
        // mDirtyFlags starts at 0 and no rebind is requested, so hasPendingBindings is false right
        // after construction.
        super(view, titleText, actionButton, subtitleText, card, avatar, container, icon, timestampText, secondaryCard, recyclerList, timeAgo, footerText);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = -1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
