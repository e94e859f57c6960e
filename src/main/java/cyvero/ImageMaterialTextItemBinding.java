/*
 * Collects an image view and a material text view from a row layout into the base class's fields
 * and schedules one rebind. The binding has no variables and no observed fields. executeBindings
 * therefore only clears the single dirty bit, which is set at construction and again by
 * invalidateAll.
 */
package cyvero;

import android.util.SparseIntArray;

public final class ImageMaterialTextItemBinding extends ImageMaterialTextBindingBase  {
  public static final SparseIntArray sViewsWithIds;
  static {
    // Keys are view ids; values are the slots those views take in the bindings array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362580, 1);
    sViewsWithIds.put(2131363346, 2);
  }

  public long mDirtyFlags = -1L;

  public ImageMaterialTextItemBinding(android.view.View root) {
    // Three slots: the root at 0 and the two id-mapped views at 1 and 2.
    this(root, mapBindings(null, root, 3, null, sViewsWithIds));
  }
  private ImageMaterialTextItemBinding(android.view.View root, Object[] bindings) {

    super( root, (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    synchronized(this) {
      // Bit 1 is the only dirty bit this class uses; invalidateAll sets it again.
      mDirtyFlags = 1L;
    }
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
