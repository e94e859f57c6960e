/*
 * Abstract data-binding base for a document file row: it fixes the action button, icon, title,
 * subtitle and divider views at construction and leaves documentFile and viewModel as mutable
 * fields for a subclass to bind from. No abstract setter is declared, so callers assign those two
 * fields directly.
 */
package app.documents.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.branelor.materials.documents.ui.models.DocumentFile;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.callbacks2.DocumentFoldersViewModel;

public abstract class DocumentFileRowBinding extends ViewDataBinding {
   public static final int DEFAULT_ID;
   public final MaterialButton actionButton;
   public DocumentFile documentFile;
   public final View divider;
   public final AppCompatImageView iconView;
   public final MaterialTextView subtitleView;
   public final MaterialTextView titleView;
   public DocumentFoldersViewModel viewModel;

   static {
      DEFAULT_ID = 0;
   }

   public DocumentFileRowBinding(View view, MaterialButton actionButton, AppCompatImageView iconView,
         MaterialTextView titleView, MaterialTextView subtitleView, View divider) {
      // A null binding component and zero observed local fields are passed on to ViewDataBinding.
      super((Object) null, view, 0);
      this.actionButton = actionButton;
      this.iconView = iconView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.divider = divider;
   }
}
