/*
 * Fills DialogInstructionBinding's four view fields from the inflated dialog and keeps only the
 * pending-bindings flag, since the layout has no variables or expressions.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Generated-style implementation of {@link DialogInstructionBinding}: nothing to bind. */
public class DialogInstructionBindingImpl extends DialogInstructionBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These slot numbers must match the casts in the private constructor: 1 is the title, 2
        // the message, 3 the negative button and 4 the positive button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.app.R.id.tv_title, 1);
        sViewsWithIds.put(com.branelor.app.R.id.tv_message, 2);
        sViewsWithIds.put(com.branelor.app.R.id.btn_negative, 3);
        sViewsWithIds.put(com.branelor.app.R.id.btn_positive, 4);
    }

    private long mDirtyFlags = -1L;

    public DialogInstructionBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // Uses five slots; slot 0 has no id entry and the constructor never reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DialogInstructionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[3], (Button) bindings[4],
                (TextView) bindings[2], (TextView) bindings[1]);
        // Stores the binding as the root's tag so it can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag: it is set here, cleared by executeBindings and reported by
            // hasPendingBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
