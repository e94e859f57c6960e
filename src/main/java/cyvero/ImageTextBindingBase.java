/*
 * Holds final references to an image view and a text view of one row layout. It offers a static
 * inflate that builds the row together with its concrete binding.
 */
package cyvero;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBindingBase extends ViewDataBinding {
  public static final int DEFAULT_ID;

  static {
    DEFAULT_ID = 0;
  }

  public ImageTextBindingBase(View _root, AppCompatImageView imageView, TextView textView) {
    super((Object) null, _root, 0);
    this.imageView = imageView;
    this.textView = textView;
  }

  public final AppCompatImageView imageView;

  public final TextView textView;

  /** Inflates the sections menu's row (image_text_item) with its binding. */
  public static ImageTextBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflates with attachToRoot false so the parent only supplies layout parameters; attaching is
    // done by hand below. For example, inflate(inflater, parent, true) adds the view to parent,
    // while a null parent leaves it detached whatever the flag says.
    View view = inflater.inflate(com.branelor.app.R.layout.image_text_item, root, false);
    if (attachToRoot && root != null) {
      root.addView(view);
    }
    return new ImageTextItemBinding(view);
  }
}
