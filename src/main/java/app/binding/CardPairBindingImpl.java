/*
 * Maps a four-view layout into slots and passes two card views to CardPairBinding. Its constructor
 * takes the secondary card before the primary, so slot 3 becomes secondaryCard and slot 2
 * primaryCard. Nothing is bound from data: the dirty flag is set by the constructor and by
 * invalidateAll, and only executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardPairBindingImpl extends CardPairBinding {

    /**
     * Maps view ids to slots 1 to 3; the root in slot 0 is found through its tag.
     */
    public static final SparseIntArray viewIndexes;

    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexes = sparseIntArray;
        sparseIntArray.put(2131363461, 1);
        sparseIntArray.put(2131362260, 2);
        sparseIntArray.put(2131362244, 3);
    }

    public CardPairBindingImpl(View view) {
        // 4 slots; a view id absent from the layout leaves its slot null.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, CardPairBindingImpl.viewIndexes));
    }

    private CardPairBindingImpl(View view, Object[] array) {
        super(view, (MaterialCardView) array[3], (MaterialCardView) array[2]);
        MaterialCardView secondaryCard = (MaterialCardView) array[3];
        MaterialCardView primaryCard = (MaterialCardView) array[2];
        // This view has no field in the base binding but is still cast
        TextView titleText = (TextView) array[1];
        ((ConstraintLayout) array[0]).setTag(null);
        // The binding is stored on the root after the tag used to find the root has been cleared.
        setRootTag(view);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * With no data to bind, a pass only marks the binding clean.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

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

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variables are accepted; every id returns false.
        return false;
    }
}
