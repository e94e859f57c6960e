/*
 * Holds the views of a layout with an app bar, a toolbar, cards, two lists, a switch and text
 * views, and binds no data to them. The constructor maps the views into thirteen slots, passes
 * nine of them to SettingsBinding and schedules one pass. That pass only clears the dirty flag.
 * The flag is set by the constructor and by invalidateAll, and hasPendingBindings reports whether
 * it is still set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class AppBarCardListBindingImpl extends SettingsBinding {

    /**
     * Maps each view id in the layout to its slot in the array that mapBindings fills; the root in
     * slot 0 is not listed because mapBindings finds it through its tag.
     */
    public static final SparseIntArray viewIndexes;

    /**
     * The constructor replaces -1 with 1, so after construction the flag only ever holds 0 or 1.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexes = sparseIntArray;
        sparseIntArray.put(2131361940, 1);
        sparseIntArray.put(2131363185, 2);
        sparseIntArray.put(2131362099, 3);
        sparseIntArray.put(2131363097, 4);
        sparseIntArray.put(2131362097, 5);
        sparseIntArray.put(2131363211, 6);
        sparseIntArray.put(2131363210, 7);
        sparseIntArray.put(2131362923, 8);
        sparseIntArray.put(2131362096, 9);
        sparseIntArray.put(2131363204, 10);
        sparseIntArray.put(2131363221, 11);
        sparseIntArray.put(2131362919, 12);
    }

    public AppBarCardListBindingImpl(View view) {
        // 13 is the slot count. If a view id is missing from the layout, its slot stays null, and
        // the next constructor passes that null to the base.
        this(view, ViewDataBinding.mapBindings(null, view, 13, null, AppBarCardListBindingImpl.viewIndexes));
    }

    private AppBarCardListBindingImpl(View view, Object[] array) {
        // Views reach the base constructor by position, so its parameter order decides which slot
        // fills which field; slots 1, 9 and 10 are not passed.
        super(view, (CardView) array[5], (CardView) array[3], (RecyclerView) array[12], (RecyclerView) array[8], (SwitchMaterial) array[4], (MaterialToolbar) array[2], (TextView) array[7], (TextView) array[6], (TextView) array[11]);
        // The count 13 must cover every slot used below, from 0 up to 12.
        // These views have no field in the base binding but are still cast
        AppBarLayout appBarLayout = (AppBarLayout) array[1];
        CardView extraCard = (CardView) array[9];
        TextView extraText = (TextView) array[10];
        ((ConstraintLayout) array[0]).setTag(null);
        // The root's tag is cleared first because mapBindings used it to find slot 0. This binding
        // is then registered on the root view.
        setRootTag(view);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Binding waits for a scheduled executeBindings pass, which here only resets the flag.
        requestRebind();
    }

    /**
     * No view takes a value from data, so a pass only marks the binding clean.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * True from construction or invalidateAll until the next executeBindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    /**
     * No observable field is tracked, so no change marks the binding dirty.
     */
    @Override
    public final boolean onFieldChange(int n, Object o, int n2) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Every variable id is reported as unknown by returning false.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
