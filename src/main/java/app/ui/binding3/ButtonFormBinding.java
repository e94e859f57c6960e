/*
 * Binds one form row that shows a title, an optional subtitle and an editable answer field to a
 * ButtonFormModel. The constructor maps the inflated views into an indexed array, passes them to
 * the base class, marks bit 0x4 dirty and requests a rebind. executeBindings then reads and clears
 * mDirtyFlags under the object's lock, copies the model's strings into the views and, on a pass
 * with bit 0x4, attaches the text watcher. invalidateAll and hasPendingBindings work on the same
 * flag word, so any set bit means a pass is still due.
 */
package app.ui.binding3;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import adapters.BindingAdapters;
import forms.ButtonFormModel;

public final class ButtonFormBinding extends ButtonFormBindingBase {
  /**
   * Maps layout view ids to slots in the bindings array for views found by id rather than by
   * data-binding tag; the nine entries fill slots 5 to 13.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Text-change listener built with id 3 and this binding; it is attached to inputField only on a
   * pass where bit 0x4 is pending.
   */
  public final OnTextChangedImpl mCallback7 = new OnTextChangedImpl(3, this);

  /**
   * Bit set of pending updates: -1 marks everything dirty, and 0 means no pass is due.
   */
  public long mDirtyFlags = -1L;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(2131362893, 5);
    sViewsWithIds.put(2131362989, 6);
    sViewsWithIds.put(2131362865, 7);
    sViewsWithIds.put(2131363423, 8);
    sViewsWithIds.put(2131361922, 9);
    sViewsWithIds.put(2131362277, 10);
    sViewsWithIds.put(2131362327, 11);
    sViewsWithIds.put(2131362274, 12);
    sViewsWithIds.put(2131362300, 13);
  }

  public ButtonFormBinding(View view) {
    // The array size 14 covers slots 0 to 13; slots 0 to 4 are filled from tagged views, which is
    // why those views have their tags cleared below.
    this(view, ViewDataBinding.mapBindings(null, view, 14, null, sViewsWithIds));
  }

  private ButtonFormBinding(View view, Object[] bindings) {
    super(view, (MaterialButton)bindings[9], (ConstraintLayout)bindings[1], (TextView)bindings[12], (TextInputLayout)bindings[10], (TextInputEditText)bindings[4], (AppCompatTextView)bindings[7], (View)bindings[5], (View)bindings[6], (TextView)bindings[3], (TextView)bindings[2]);
    this.containerLayout.setTag(null);
    this.inputField.setTag(null);
    ((ConstraintLayout)bindings[0]).setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    setRootTag(view);
    synchronized (this) {
      // Replaces the all-ones start value with only bit 0x4, so the first pass binds the model
      // text and attaches the watcher once.
      this.mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Snapshot and clear under the lock, so an invalidation that arrives during the pass sets
      // bits for the next pass instead of being wiped here.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    ButtonFormModel buttonFormModel = this.mViewModel;
    long changed = 0x5L & dirtyFlags;
    String subtitle;
    String title;
    boolean showSubtitle;
    String inputText;
    // With no model the views are still written, with null text and showSubtitle false, because
    // the write below tests only the flags.
    if (changed != 0L && buttonFormModel != null) {
      subtitle = buttonFormModel.subtitle;
      title = buttonFormModel.title;
      showSubtitle = buttonFormModel.showSubtitle;
      inputText = buttonFormModel.answerText;
    } else {
      subtitle = null;
      showSubtitle = false;
      inputText = null;
      title = null;
    }
    if (changed != 0L) {
      BindingAdapters.setText(this.inputField, inputText);
      BindingAdapters.setText(this.titleView, title);
      app.ui.controls.ViewUtils.setTextVisible(this.subtitleView, showSubtitle, subtitle);
    }
    // Bit 4 is set on creation; it attaches the text watcher.
    if ((dirtyFlags & 0x4L) != 0L)
      BindingAdapters.setTextWatcher(this.inputField, this.mCallback7);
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
            // Every bit set means the next pass sees -1 & 0x5 = 5, rewrites all text and attaches
            // the watcher again.
            this.mDirtyFlags = -1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
