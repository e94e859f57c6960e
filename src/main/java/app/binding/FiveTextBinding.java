package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a layout with five text views. Subclasses supply the views in the constructor's
 * argument order.
 * It is the message options sheet's binding (layout message_options_h34opts), with the sheet's
 * three report buttons and its translation row.
 */
public abstract class FiveTextBinding extends ViewDataBinding {
   public static final int DEFAULT_ID;
   public final TextView primaryText;
   public final TextView secondaryText;
   public final TextView tertiaryText;
   public final TextView quaternaryText;
   public final TextView quinaryText;
   public final TextView btnReportMessage;
   public final TextView btnReportMessageDisabled;
   public final TextView btnRemoveFlag;
   public final TextView translateText;

   static {
      DEFAULT_ID = 0;
   }

   public FiveTextBinding(View root, TextView primaryText, TextView secondaryText, TextView tertiaryText, TextView quaternaryText, TextView quinaryText,
         TextView btnReportMessage, TextView btnReportMessageDisabled, TextView btnRemoveFlag, TextView translateText) {
      // The view fields are final, so they are fixed once the binding is built.
      super((Object) null, root, 0);
      this.primaryText = primaryText;
      this.secondaryText = secondaryText;
      this.tertiaryText = tertiaryText;
      this.quaternaryText = quaternaryText;
      this.quinaryText = quinaryText;
      this.btnReportMessage = btnReportMessage;
      this.btnReportMessageDisabled = btnReportMessageDisabled;
      this.btnRemoveFlag = btnRemoveFlag;
      this.translateText = translateText;
   }

   /** Inflates the message options sheet's layout and binds it. */
   public static FiveTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return new FiveTextItemBinding(inflater.inflate(com.branelor.app.R.layout.message_options_h34opts, parent, attachToParent));
   }
}
