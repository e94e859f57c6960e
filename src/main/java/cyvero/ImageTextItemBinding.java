/*
 * Maps a row layout's root, image view and text view into a three-slot array and hands the last
 * two to the base class. Construction sets one dirty bit and asks for a rebind. executeBindings
 * only clears that bit, since the binding has no variables and observes no fields.
 */
package cyvero;

import android.util.SparseIntArray;

public final class ImageTextItemBinding extends ImageTextBindingBase  {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362578, 1);
    sViewsWithIds.put(2131363418, 2);
  }

  /**
   * The constructor replaces this with 1, the only nonzero value this class ever writes.
   */
  public long mDirtyFlags = -1L;

  public ImageTextItemBinding(android.view.View root) {
    this(root, mapBindings(null, root, 3, null, sViewsWithIds));
  }
  private ImageTextItemBinding(android.view.View root, Object[] bindings) {

    super( root, (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    // Queues executeBindings; hasPendingBindings stays true until it runs.
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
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
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
