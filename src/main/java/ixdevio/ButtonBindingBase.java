/*
 * Holds the button reference and a public textResId that the concrete binding applies as the
 * button's text when it rebinds.
 */
package ixdevio;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonBindingBase extends ViewDataBinding {
  public static final int DEFAULT_ID;

  static {
    DEFAULT_ID = 0;
  }

  public ButtonBindingBase(View _root, MaterialButton button) {
    super((Object) null, _root, 0);
    this.button = button;
  }

  public final MaterialButton button;

  public int textResId;
}
