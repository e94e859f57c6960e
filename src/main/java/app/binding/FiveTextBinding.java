package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a layout with five text views. Subclasses supply the views in the constructor's
 * argument order.
 */
public abstract class FiveTextBinding extends ViewDataBinding {
   public static final int DEFAULT_ID;
   public final TextView primaryText;
   public final TextView secondaryText;
   public final TextView tertiaryText;
   public final TextView quaternaryText;
   public final TextView quinaryText;

   static {
      DEFAULT_ID = 0;
   }

   public FiveTextBinding(View root, TextView primaryText, TextView secondaryText, TextView tertiaryText, TextView quaternaryText, TextView quinaryText) {
      // The view fields are final, so they are fixed once the binding is built.
      super((Object) null, root, 0);
      this.primaryText = primaryText;
      this.secondaryText = secondaryText;
      this.tertiaryText = tertiaryText;
      this.quaternaryText = quaternaryText;
      this.quinaryText = quinaryText;
   }
}
