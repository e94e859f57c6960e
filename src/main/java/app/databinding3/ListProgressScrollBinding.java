package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core.ui.customviews.WaitListProgress;

/**
 * Concrete ListProgressBinding for a NestedScrollView root with five id-bearing children and no
 * variables. mapBindings fills a six-slot array, the constructor passes slots 1 to 5 in superclass
 * order and clears the root's tag, and the binding starts dirty. executeBindings only zeroes the
 * flag, so rebinding leaves every view as it was inflated.
 */
public final class ListProgressScrollBinding extends ListProgressBinding {

    /**
     * Five ids mapped to slots 1 to 5 of the mapBindings array; slot 0 is the scroll view root.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        (sViewsWithIds = new SparseIntArray()).put(2131362139, 1);
        ListProgressScrollBinding.sViewsWithIds.put(2131363207, 2);
        ListProgressScrollBinding.sViewsWithIds.put(2131362918, 3);
        ListProgressScrollBinding.sViewsWithIds.put(2131363216, 4);
        ListProgressScrollBinding.sViewsWithIds.put(2131363538, 5);
    }

    public ListProgressScrollBinding(final View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, ListProgressScrollBinding.sViewsWithIds));
    }

    private ListProgressScrollBinding(final View view, final Object[] array) {
        // Slot 1, the inner ConstraintLayout, becomes rootLayout; the list is slot 3, the subtitle
        // slot 2, the title slot 4 and the progress slot 5.
        super(view, (ConstraintLayout)array[1], (RecyclerView)array[3], (AppCompatTextView)array[2], (AppCompatTextView)array[4], (WaitListProgress)array[5]);
        this.mDirtyFlags = -1L;
        ((NestedScrollView)array[0]).setTag((Object)null);
        this.setRootTag(view);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules executeBindings, which resets the flag set to 1 just above.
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
        return false;
    }
}
