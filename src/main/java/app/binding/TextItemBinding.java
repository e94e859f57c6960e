/*
 * Binds a layout made of a root container and one text view that carries no binding expressions.
 * The constructor maps the two views with a 2-slot mapBindings call, clears the root's tag, sets
 * itself as the root tag and schedules one bind. executeBindings only clears dirtyFlags, and
 * setVariable and onFieldChange refuse everything, so nothing is rebound after that first pass.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextItemBinding extends BindingBaseWithId {

    public static final SparseIntArray viewIndices;
    public long dirtyFlags;
    
    static {
        viewIndices = new SparseIntArray();
        // Puts the text view with this id into slot 1; slot 0 is the tagged root container.
        viewIndices.put(2131362591, 1);
    }

    public TextItemBinding(View view) {
        super(0, view, null);
        this.dirtyFlags = -1;
        Object[] allBindings = ViewDataBinding.mapBindings(null, view, 2, null, viewIndices);
        AppCompatTextView text_item = (AppCompatTextView) allBindings[1];
        ConstraintLayout container = (ConstraintLayout) allBindings[0];
        container.setTag((Object) null);
        setRootTag(view);
        synchronized (this) {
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
