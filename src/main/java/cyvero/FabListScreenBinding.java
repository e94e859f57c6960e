/*
 * Binds a screen of two floating action buttons, a checked text view, two lists, several text
 * views and two plain views to the typed fields of its base class. The constructor has mapBindings
 * collect the views into an array and passes them to the base in parameter order. It then marks
 * the binding dirty and asks for a rebind. With no variables and no observed fields,
 * executeBindings only clears the dirty flags, so the binding's work is done once the view
 * references are set.
 */
package cyvero;

import android.util.SparseIntArray;

public final class FabListScreenBinding extends FabListScreenBindingBase  {
    /**
     * Maps each view id key to its slot in the bindings array. Slots 1 to 15 each appear once;
     * slot 0 is the root, cast in the constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363357, 1);
        sViewsWithIds.put(2131362172, 2);
        sViewsWithIds.put(2131363345, 3);
        sViewsWithIds.put(2131362108, 4);
        sViewsWithIds.put(2131363479, 5);
        sViewsWithIds.put(2131362948, 6);
        sViewsWithIds.put(2131363480, 7);
        sViewsWithIds.put(2131362627, 8);
        sViewsWithIds.put(2131362580, 9);
        sViewsWithIds.put(2131363463, 10);
        sViewsWithIds.put(2131363229, 11);
        sViewsWithIds.put(2131363344, 12);
        sViewsWithIds.put(2131362958, 13);
        sViewsWithIds.put(2131361987, 14);
        sViewsWithIds.put(2131362005, 15);
    }

    /**
     * Starts at -1, but the constructor body overwrites it with 0x2 before any rebind can run.
     */
    public long mDirtyFlags = -1L;

    public FabListScreenBinding(android.view.View root) {
        // 16 is the array size: the root at slot 0 plus the 15 id-mapped views.
        this(root, mapBindings(null, root, 16, null, sViewsWithIds));
    }
    private FabListScreenBinding(android.view.View root, Object[] bindings) {

        super( root, (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[14]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[15]
        , (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (com.google.android.material.textview.MaterialTextView) bindings[10]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[7]
        );
        // this view has no field; the cast still checks its type
        androidx.appcompat.widget.AppCompatImageView imageView = (androidx.appcompat.widget.AppCompatImageView) bindings[9];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view so the data-binding library can find it from that
        // view later.
        setRootTag(root);
        synchronized(this) {
            // Set under the lock because executeBindings and hasPendingBindings read and reset the
            // flags under the same monitor.
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it now; until it runs, hasPendingBindings
        // returns true.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound from data, so a rebind only marks the binding clean.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
