/*
 * Binds a form row whose text field can show a character counter, taking title, subtitle, text and
 * a limit from a CounterInputModel. Construction maps the views, marks bit 0x4 dirty and requests
 * a rebind. executeBindings takes the flags under the lock, derives whether the counter is on and
 * what length limit the field gets, then writes counter settings, limit and text in that order and
 * attaches the text watcher when bit 0x4 is pending. invalidateAll sets every bit, so the next
 * pass repeats all of it.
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
import forms.CounterInputModel;

public final class CounterInputBinding extends CounterInputBindingBase {
  /**
   * Slots 6 to 10 are found by view id; slots 0 to 5 come from tagged views, whose tags are
   * cleared in the constructor.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Listener built with id 2 and this binding, attached to inputField on a pass where bit 0x4 is
   * pending.
   */
  public final OnTextChangedImpl mCallback6 = new OnTextChangedImpl(2, this);

  public long mDirtyFlags = -1L;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(2131362893, 6);
    sViewsWithIds.put(2131362989, 7);
    sViewsWithIds.put(2131362865, 8);
    sViewsWithIds.put(2131362302, 9);
    sViewsWithIds.put(2131363128, 10);
  }

  public CounterInputBinding(View view) {
    this(view, ViewDataBinding.mapBindings(null, view, 11, null, sViewsWithIds));
  }

  private CounterInputBinding(View view, Object[] bindings) {
    super(view, (View)bindings[6], (View)bindings[7], (TextView)bindings[3], (TextView)bindings[2], (AppCompatTextView)bindings[8], (ConstraintLayout)bindings[1], (TextInputEditText)bindings[5], (TextInputLayout)bindings[4]);
    this.containerLayout.setTag(null);
    this.counterInputLayout.setTag(null);
    this.inputField.setTag(null);
    ((ConstraintLayout)bindings[0]).setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    setRootTag(view);
    synchronized (this) {
      // Only bit 0x4 is pending at first, which both binds the model and attaches the watcher on
      // the first pass.
      this.mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Snapshot and clear under the lock, so bits set during the pass survive for the next one.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    CounterInputModel viewModel = this.mViewModel;
    long changed = dirtyFlags & 0x5L;
    int inputMaxLength = 0;
    String subtitle = null;
    String title;
    boolean showSubtitle;
    int maxLength;
    String inputText;
    boolean counterEnabled;
    // Model values and the limit are read only when bit 0x1 or 0x4 is pending; otherwise every
    // local keeps its default and nothing below is written.
    if (changed != 0L) {
      if (viewModel != null) {
        subtitle = viewModel.subtitle;
        title = viewModel.title;
        showSubtitle = viewModel.showSubtitle;
        maxLength = viewModel.limit;
        inputText = viewModel.text;
      } else {
        // Without a model the limit is 0, so the counter ends up off and subtitle stays null.
        showSubtitle = false;
        maxLength = 0;
        inputText = null;
        title = null;
      }
      // A positive max length turns the counter on.
      if (maxLength > 0) {
        counterEnabled = true;
      } else {
        counterEnabled = false;
      }
      if (changed != 0L) {
        dirtyFlags |= counterEnabled ? 0x10L : 0x8L;
      }
    } else {
      showSubtitle = false;
      maxLength = 0;
      counterEnabled = false;
      inputText = null;
      title = null;
    }
    long pending = 0x5L & dirtyFlags;
    // Example: limit 50 gives counter on with field limit 50; limit 0 or -3 gives counter off and
    // a field limit of Integer.MAX_VALUE, while the counter's own max is still set to 0 or -3.
    if (pending != 0L) {
      // Without a counter the input length is not limited.
      inputMaxLength = counterEnabled ? maxLength : Integer.MAX_VALUE;
    }
    if (pending != 0L) {
      // The layout's counter is configured first, then the field's length limit, then its text.
      this.counterInputLayout.setCounterEnabled(counterEnabled);
      this.counterInputLayout.setCounterMaxLength(maxLength);
      BindingAdapters.setMaxLength(this.inputField, inputMaxLength);
      BindingAdapters.setText(this.inputField, inputText);
      BindingAdapters.setText(this.titleView, title);
      app.ui.controls.ViewUtils.setTextVisible(this.subtitleView, showSubtitle, subtitle);
    }
    // Bit 4 is set on creation; it attaches the text watcher.
    if ((dirtyFlags & 0x4L) != 0L)
      BindingAdapters.setTextWatcher(this.inputField, this.mCallback6);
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
            // All bits set: the next pass sees -1 & 0x5 = 5 and rewrites counter, limit and text,
            // and re-attaches the watcher.
            this.mDirtyFlags = -1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
