/*
 * Binds a form row with a title, optional subtitle and one editable field, taking values from an
 * EditFormState held in mItem. Construction maps fifteen view slots, marks bit 0x4 dirty and
 * requests a rebind. executeBindings snapshots and clears the flags under the lock, writes the
 * state's time into passwordInput and its title and subtitle into label and hint, and attaches the
 * text watcher when bit 0x4 is pending.
 */
package app.ui.binding3;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import adapters.BindingAdapters;
import forms.EditFormState;

public final class FormFieldBinding extends DualTextFieldBaseBinding {
  /**
   * Slots 5 to 14 are found by view id; slots 0 to 4 come from tagged views, whose tags are
   * cleared below.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Listener built with id 1 and this binding, attached to passwordInput on a pass with bit 0x4.
   */
  public final OnTextChangedImpl mCallback3 = new OnTextChangedImpl(1, this);

  public long mDirtyFlags = -1L;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(2131362893, 5);
    sViewsWithIds.put(2131362989, 6);
    sViewsWithIds.put(2131362865, 7);
    sViewsWithIds.put(2131362268, 8);
    sViewsWithIds.put(2131362469, 9);
    sViewsWithIds.put(2131362269, 10);
    sViewsWithIds.put(2131362271, 11);
    sViewsWithIds.put(2131363170, 12);
    sViewsWithIds.put(2131363171, 13);
    sViewsWithIds.put(2131362299, 14);
  }

  public FormFieldBinding(View view) {
    this(view, ViewDataBinding.mapBindings(null, view, 15, null, sViewsWithIds));
  }

  private FormFieldBinding(View view, Object[] bindings) {
    // Slot 4 is passwordInput, a tagged view; slots 10, 11 and 13 supply the other input layouts
    // and field, found by id.
    super(view, (ConstraintLayout)bindings[1], (TextInputLayout)bindings[10], (TextInputEditText)bindings[11], (AppCompatTextView)bindings[7], (View)bindings[5], (View)bindings[6], (TextInputLayout)bindings[13], (TextInputEditText)bindings[4], (TextView)bindings[3], (TextView)bindings[2]);
    this.containerLayout.setTag(null);
    ((ConstraintLayout)bindings[0]).setTag(null);
    this.passwordInput.setTag(null);
    this.label.setTag(null);
    this.hint.setTag(null);
    setRootTag(view);
    synchronized (this) {
      // Only bit 0x4 starts pending, so the first pass writes the text and attaches the watcher
      // once.
      this.mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    // mItem is declared in DualTextFieldBaseBinding; the field's text comes from the state's time
    // value.
    EditFormState editFormState = this.mItem;
    long changed = 0x5L & dirtyFlags;
    String subtitle;
    String inputText;
    String title;
    boolean showSubtitle;
    // A null state still clears every view, since the write below tests only the flags.
    if (changed != 0L && editFormState != null) {
      subtitle = editFormState.subtitle;
      inputText = editFormState.time;
      title = editFormState.title;
      showSubtitle = editFormState.showSubtitle;
    } else {
      subtitle = null;
      showSubtitle = false;
      inputText = null;
      title = null;
    }
    if (changed != 0L) {
      BindingAdapters.setText(this.passwordInput, inputText);
      BindingAdapters.setText(this.label, title);
      app.ui.controls.ViewUtils.setTextVisible(this.hint, showSubtitle, subtitle);
    }
    // Bit 4 is set on creation; it attaches the text watcher.
    if ((dirtyFlags & 0x4L) != 0L)
      BindingAdapters.setTextWatcher(this.passwordInput, this.mCallback3);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true;
      return false;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // All bits set: the next pass sees -1 & 0x5 = 5, rewrites the texts and attaches the
            // watcher again.
            this.mDirtyFlags = -1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
