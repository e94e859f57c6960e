/*
 * Binding for ZoomBindingBase with nothing to bind: it has no variables and no observed fields.
 * The dirty flag starts at 0, so a new instance reports no pending bindings until invalidateAll
 * sets the flag and requests a rebind. executeBindings answers that rebind by clearing the flag.
 */
package app.ui.binding2;

import android.view.View;

import com.jsibbold.zoomage.ZoomageView;

public final class ZoomBindingImpl extends ZoomBindingBase {
    public long dirtyFlags;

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

    public ZoomBindingImpl(View view, ZoomageView zoomView) {
        super(view, zoomView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // hasPendingBindings counts any nonzero value as pending; -1 simply sets every bit.
            this.dirtyFlags = -1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
