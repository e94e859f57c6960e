package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Base binding for a floating action button with a label. It has no variables, and both views are
 * fixed at construction.
 */
public abstract class FabTextBinding extends ViewDataBinding {
   public static final int DEFAULT_ID;
   public final AppCompatTextView labelText;
   public final FloatingActionButton fab;

   static {
      DEFAULT_ID = 0;
   }

   public FabTextBinding(View root, AppCompatTextView labelText, FloatingActionButton fab) {
      // Passes 0, so no fields are observed.
      super((Object) null, root, 0);
      this.labelText = labelText;
      this.fab = fab;
   }
}
