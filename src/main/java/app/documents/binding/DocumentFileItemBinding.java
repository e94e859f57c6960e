/*
 * Abstract data-binding base for one document file list item: it holds the action button, icon and
 * name views plus the DocumentsFileUI to show, which a concrete subclass reads when it binds.
 */
package app.documents.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.materials.documents.ui.models.DocumentsFileUI;
import com.google.android.material.button.MaterialButton;

public abstract class DocumentFileItemBinding extends ViewDataBinding {
   public static final int DEFAULT_ID;
   public final MaterialButton actionButton;
   public DocumentsFileUI documentFile;
   public final ImageView iconView;
   public final TextView nameView;

   static {
      DEFAULT_ID = 0;
   }

   public DocumentFileItemBinding(View root, MaterialButton actionButton, ImageView iconView, TextView nameView) {
      // No binding component is passed, and the zero tells ViewDataBinding that this layout
      // observes no local fields.
      super((Object) null, root, 0);
      this.actionButton = actionButton;
      this.iconView = iconView;
      this.nameView = nameView;
   }
}
