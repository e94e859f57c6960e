package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.r_2;

/**
 * Base binding for a layout with five text views. Subclasses supply the views in the constructor's
 * argument order.
 */
public abstract class FiveTextBinding extends r_2 {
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
      super(0, root, null);
      this.primaryText = primaryText;
      this.secondaryText = secondaryText;
      this.tertiaryText = tertiaryText;
      this.quaternaryText = quaternaryText;
      this.quinaryText = quinaryText;
   }
}
