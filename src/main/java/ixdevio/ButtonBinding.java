/*
 * Binds a string resource id to a material button's text. The constructor takes the button
 * directly instead of mapping a layout. mDirtyFlags starts at 0, so nothing is pending until
 * invalidateAll sets every bit and requests a rebind.
 */
package ixdevio;

import android.view.View;

import com.google.android.material.button.MaterialButton;

public final class ButtonBinding extends ButtonBindingBase  {

  public long mDirtyFlags;

  public ButtonBinding(View root, MaterialButton button) {
    super(root, button);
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
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reads and resets the flags together under the lock, so a change flagged while the button
      // is being updated is kept for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int textResId = this.textResId;
    // After invalidateAll the flags are -1, so the 0x3 mask matches and the button gets the
    // current textResId.
    if ((dirtyFlags & 0x3L) != 0) {
      this.button.setText(textResId);
    }
  }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = -1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
