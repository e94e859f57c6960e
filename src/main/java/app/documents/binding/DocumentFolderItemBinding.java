/*
 * Abstract data-binding base for a folder row, holding the action button, two text views and a
 * divider, plus the DocumentFolder and DocumentFoldersViewModel a subclass binds from; only the
 * view model has an abstract setter, while documentFolder is a plain field.
 */
package app.documents.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.materials.documents.ui.models.DocumentFolder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.callbacks2.DocumentFoldersViewModel;

public abstract class DocumentFolderItemBinding extends ViewDataBinding {
   public static final int DEFAULT_ID;
   public final MaterialButton actionButton;
   public final MaterialTextView countView;
   public DocumentFolder documentFolder;
   public final View divider;
   public final MaterialTextView nameView;
   public DocumentFoldersViewModel viewModel;

   static {
      DEFAULT_ID = 0;
   }

   public DocumentFolderItemBinding(View view, MaterialButton actionButton, MaterialTextView nameView,
         MaterialTextView countView, View divider) {
      super((Object) null, view, 0);
      this.actionButton = actionButton;
      this.nameView = nameView;
      this.countView = countView;
      this.divider = divider;
   }

   /**
    * Implementations store the view model; DocumentFolderItemBindingImpl also marks it dirty and
    * requests a rebind.
    */
   public abstract void setViewModel(DocumentFoldersViewModel viewModel);
}
