/*
 * Holds final references to an image view and a material text view of one layout, set once by the
 * concrete binding's constructor. With a null binding component and zero observed local fields, it
 * tracks no data changes.
 */
package cyvero;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ImageMaterialTextBindingBase extends ViewDataBinding {

  public ImageMaterialTextBindingBase(View _root, AppCompatImageView imageView, MaterialTextView materialTextView) {
    super((Object) null, _root, 0);
    this.imageView = imageView;
    this.materialTextView = materialTextView;
  }

  public final AppCompatImageView imageView;

  public final MaterialTextView materialTextView;
}
