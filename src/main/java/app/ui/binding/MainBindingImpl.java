/*
 * Concrete binding for the home screen. Its only work is to locate the views by id and hand them
 * to the base class. A static table maps view ids to binding slots, and mapBindings fills 29 slots
 * from the inflated tree. The constructor passes the needed slots to the base in field order and
 * clears the root's tag. Since there are no variables, executeBindings only clears the dirty bits,
 * and setVariable and onFieldChange always return false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.core.ui.customviews.PermissionEmbedded;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class MainBindingImpl extends MainBindingBase {
    /**
     * Each put maps a view id to one of slots 1 to 28. mapBindings uses this table to place views
     * into the array, and each slot number must match the index read in the constructor.
     */
    public static final SparseIntArray idsMap = new SparseIntArray();
    static {
        idsMap.put(2131361940, 1);
        idsMap.put(2131363185, 2);
        idsMap.put(2131362802, 3);
        idsMap.put(2131363049, 4);
        idsMap.put(2131362774, 5);
        idsMap.put(2131362832, 6);
        idsMap.put(2131363261, 7);
        idsMap.put(2131362936, 8);
        idsMap.put(2131363260, 9);
        idsMap.put(2131362831, 10);
        idsMap.put(2131362155, 11);
        idsMap.put(2131363259, 12);
        idsMap.put(2131363105, 13);
        idsMap.put(2131363258, 14);
        idsMap.put(2131362937, 15);
        idsMap.put(2131362167, 16);
        idsMap.put(2131363263, 17);
        idsMap.put(2131362147, 18);
        idsMap.put(2131363256, 19);
        idsMap.put(2131363255, 20);
        idsMap.put(2131363503, 21);
        idsMap.put(2131362164, 22);
        idsMap.put(2131363285, 23);
        idsMap.put(2131363262, 24);
        idsMap.put(2131363505, 25);
        idsMap.put(2131362152, 26);
        idsMap.put(2131363283, 27);
        idsMap.put(2131363257, 28);
    }

    public long dirtyBits;

    public MainBindingImpl(View view) {
        // 29 slots: slot 0 is the root coordinator, and slots 1 to 28 come from idsMap.
        this(view, ViewDataBinding.mapBindings(null, view, 29, null, idsMap));
    }

    private MainBindingImpl(View view, Object[] bindings) {
        // Slots are read out of numeric order so that each view lands on the right parameter. For
        // example, slot 18 becomes clBreakfast and slot 2 becomes the toolbar.
        super(view, (ConstraintLayout) bindings[18], (ConstraintLayout) bindings[26], (ConstraintLayout) bindings[11],
                (ConstraintLayout) bindings[22], (ConstraintLayout) bindings[16], (ImageView) bindings[3],
                (PermissionEmbedded) bindings[10], (PermissionEmbedded) bindings[6], (RecyclerView) bindings[8],
                (RecyclerView) bindings[15], (SwipeRefreshLayout) bindings[4], (TabLayout) bindings[13],
                (MaterialToolbar) bindings[2], (MaterialTextView) bindings[20], (MaterialTextView) bindings[28],
                (MaterialTextView) bindings[14], (MaterialTextView) bindings[9], (MaterialTextView) bindings[24],
                (MaterialTextView) bindings[17]);
        dirtyBits = -1L;
        // The root is not among the base fields. It is cast here only to clear its tag.
        CoordinatorLayout coordinator = (CoordinatorLayout) bindings[0];
        coordinator.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // One bit is pending, so a pass is requested. That pass only clears the bits, because
            // no view depends on a variable.
            dirtyBits = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyBits != 0;
        }
    }

    @Override
    public void executeBindings() {
        // No view depends on a variable, so the pass only clears the bits, and hasPendingBindings
        // then returns false.
        synchronized (this) {
            dirtyBits = 0;
        }
    }

    @Override
    public boolean onFieldChange(int id, Object data, int value) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting every bit makes hasPendingBindings true until the next pass clears them.
            this.dirtyBits = -1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
