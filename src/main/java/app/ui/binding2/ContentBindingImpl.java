/*
 * Concrete BindingBase with no variables and no observed fields. The constructor finds the views
 * once through mapBindings. The dirty flag only records whether a rebind is pending, and
 * executeBindings just clears it because there are no expressions to evaluate.
 */
package app.ui.binding2;

import com.branelor.app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ContentBindingImpl extends BindingBase {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // Maps each view id to its slot in the five-slot array filled by mapBindings. Slot 0 is
        // not listed here; it goes to the tagged root view.
        viewIds.put(R.id.app_bar_layout, 1);
        viewIds.put(R.id.title, 2);
        viewIds.put(R.id.tabs, 3);
        viewIds.put(R.id.hidden_unread_badge_number, 4);
    }

    public ContentBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, viewIds));
    }

    private ContentBindingImpl(View view, Object[] bindings) {
        // The slot order comes from viewIds: 0 is the coordinator, 4 the fab, 2 the title and 3
        // the pager. A view whose type does not match its cast throws ClassCastException here.
        super(view, (CoordinatorLayout) bindings[0], (FloatingActionButton) bindings[4], (TextView) bindings[2], (ViewPager2) bindings[3]);
        ConstraintLayout layout = (ConstraintLayout) bindings[1];
        // The root's tag is needed only so that mapBindings can find the root, so it is cleared
        // afterwards.
        this.coordinator.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Marks bindings as pending so that the requestRebind below leads to an
            // executeBindings pass.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
