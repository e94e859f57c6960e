package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.TimeAgo;

/**
 * Concrete TimeAgoBinding for a CardView root with three id-bearing children and no variables.
 * mapBindings collects the views into a four-slot array whose slots 1 to 3 go to the superclass in
 * list order, and the root's tag is cleared before the binding attaches itself. The flag is 1
 * after construction and after invalidateAll; executeBindings sets it to 0 and changes no view.
 */
public final class TimeAgoCardBinding extends TimeAgoBinding {

    /**
     * Three ids mapped to slots 1 to 3, in the same order as the timeAgo, dateText and titleText
     * parameters.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        (sViewsWithIds = new SparseIntArray()).put(2131363169, 1);
        TimeAgoCardBinding.sViewsWithIds.put(2131363206, 2);
        TimeAgoCardBinding.sViewsWithIds.put(2131363209, 3);
    }

    public TimeAgoCardBinding(final View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, TimeAgoCardBinding.sViewsWithIds));
    }

    private TimeAgoCardBinding(final View view, final Object[] array) {
        super(view, (TimeAgo)array[1], (AppCompatTextView)array[2], (AppCompatTextView)array[3]);
        this.mDirtyFlags = -1L;
        ((CardView)array[0]).setTag((Object)null);
        this.setRootTag(view);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules executeBindings, which clears the flag just set.
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object value, final int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id returns false.
        return false;
    }
}
