package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.core.ui.customviews.WaitListProgress;

/**
 * Concrete binding whose constructor takes its ten views as arguments and passes them unchanged to
 * SwipeRefreshListBaseBinding. It has no observed fields. The dirty flag is read only in
 * hasPendingBindings, and executeBindings writes 0 to it.
 */
public final class SwipeRefreshListBinding extends SwipeRefreshListBaseBinding {

    /**
     * Fourteen view ids mapped to slots 1 to 14, in the form ViewDataBinding.mapBindings takes.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts at the default 0, so hasPendingBindings reports false until a nonzero value is
     * stored.
     */
    public long mDirtyFlags;

    static {
        (sViewsWithIds = new SparseIntArray()).put(2131362138, 1);
        SwipeRefreshListBinding.sViewsWithIds.put(2131363071, 2);
        SwipeRefreshListBinding.sViewsWithIds.put(2131362523, 3);
        SwipeRefreshListBinding.sViewsWithIds.put(2131363070, 4);
        SwipeRefreshListBinding.sViewsWithIds.put(2131362299, 5);
        SwipeRefreshListBinding.sViewsWithIds.put(2131363191, 6);
        SwipeRefreshListBinding.sViewsWithIds.put(2131363072, 7);
        SwipeRefreshListBinding.sViewsWithIds.put(2131362236, 8);
        SwipeRefreshListBinding.sViewsWithIds.put(2131362886, 9);
        SwipeRefreshListBinding.sViewsWithIds.put(2131362927, 10);
        SwipeRefreshListBinding.sViewsWithIds.put(2131362141, 11);
        SwipeRefreshListBinding.sViewsWithIds.put(2131363225, 12);
        SwipeRefreshListBinding.sViewsWithIds.put(2131363215, 13);
        SwipeRefreshListBinding.sViewsWithIds.put(2131363537, 14);
    }

    public SwipeRefreshListBinding(final View root, final ConstraintLayout outerLayout, final ConstraintLayout innerLayout, final CardView card, final ImageView image, final RecyclerView list, final SwipeRefreshLayout refreshLayout, final AppCompatTextView primaryText, final AppCompatTextView secondaryText, final WaitListProgress progress) {
        // Arguments are passed on in the same order they arrive.
        super(root, outerLayout, innerLayout, card, image, list, refreshLayout, primaryText, secondaryText, progress);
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
            // Any nonzero bit counts as pending.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object value, final int fieldId) {
        // No observed fields exist, so every change report returns false.
        return false;
    }
}
