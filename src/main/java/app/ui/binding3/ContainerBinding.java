/*
 * Binding for a layout whose only mapped view is a ConstraintLayout and which has no bound values:
 * it maps that view, clears its tag, attaches itself to the root and schedules a pass.
 * executeBindings only clears the dirty flag, so a pass updates no view.
 */
package app.ui.binding3;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;


public final class ContainerBinding extends ViewDataBinding {
    public long dirtyFlags = -1L;

    public ContainerBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 1, null, null));
    }

    // Receives the views mapped once from the layout before the base binding is set up.
    private ContainerBinding(View root, Object[] bindings) {
        super((Object) null, root, 0);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // setRootTag links this binding to the root view, so data binding can find the binding
        // from that view.
        setRootTag(root);
        synchronized(this) {
            // Bit 0x1 keeps hasPendingBindings true until the first pass clears it; invalidateAll
            // raises the same bit.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
