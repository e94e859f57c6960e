/*
 * Builds the binding for a layout with a header text, a body text and an action button. The
 * constructor locates the views through the id table and schedules one bind. executeBindings just
 * clears the pending flag, since no variables or observables are bound.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class ButtonBindingImpl extends ButtonBinding {

    public static final SparseIntArray viewIndices;
    public long dirtyFlags;
    
    static {
        viewIndices = new SparseIntArray();
        // Each id maps its view to the given slot of the 4-entry mapBindings array; slot 0 is the
        // tagged root.
        viewIndices.put(2131363461, 1);
        viewIndices.put(2131363393, 2);
        viewIndices.put(2131362071, 3);
    }
    
    public ButtonBindingImpl(View view) {
        this(view, mapBindings(view));
    }
    
    private ButtonBindingImpl(View view, Object[] mapBindings) {
        super(view, (MaterialButton) mapBindings[3]);
        this.dirtyFlags = -1;
        // The text views are cast here, so a layout with different view types fails at
        // construction; they are kept in no field.
        TextView bodyText = (TextView) mapBindings[2];
        TextView headerText = (TextView) mapBindings[1];
        ((ConstraintLayout) mapBindings[0]).setTag((Object) null);
        setRootTag(view);
        synchronized (this) {
            // Any non-zero value counts as pending in hasPendingBindings until executeBindings
            // resets it to 0.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
    
    private static Object[] mapBindings(View view) {
        return ViewDataBinding.mapBindings(null, view, 4, null, ButtonBindingImpl.viewIndices);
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
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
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
