/*
 * Concrete binding for the document file item: it finds its views through mapBindings, keeps
 * pending changes as bits in dirtyFlags, and in executeBindings turns the current documentFile
 * into an icon chosen from the extension and a displayed name. The constructor and invalidateAll
 * set a bit and call requestRebind, which leads to a later executeBindings pass that clears the
 * bits and updates the views.
 */
package app.documents.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.materials.documents.ui.models.DocumentsFileUI;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import adapters.BindingAdapters;
import app.documents.ui.DocumentIconBinder;
import strings.IntMath;

public final class DocumentFileItemBindingImpl extends DocumentFileItemBinding {
   /**
    * Maps each of the two listed view ids to its slot, 3 and 4, in the bindings array that
    * mapBindings fills.
    */
   public static final SparseIntArray viewIdIndexes = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      viewIdIndexes.put(2131362827, 3);
      viewIdIndexes.put(2131361993, 4);
   }

   public DocumentFileItemBindingImpl(View view) {
      // mapBindings fills a five-slot array: slot 0 is the card root, 1 the icon, 2 the name, 3
      // the progress bar and 4 the action button, matching the casts in the private constructor.
      this(view, mapBindings(null, view, 5, null, viewIdIndexes));
   }

   private DocumentFileItemBindingImpl(View view, Object[] bindings) {
      super(view, (MaterialButton) bindings[4], (ImageView) bindings[1], (TextView) bindings[2]);
      ProgressBar progress = (ProgressBar) bindings[3];
      this.iconView.setTag(null);
      ((MaterialCardView) bindings[0]).setTag(null);
      this.nameView.setTag(null);
      setRootTag(view);
      synchronized (this) {
         // Only bit 2 is set here; executeBindings tests the mask 3, so this first pass applies
         // the file views.
         this.dirtyFlags = 2L;
      }
      requestRebind();
   }

   @Override
   protected final void executeBindings() {
      long dirty;
      synchronized (this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      DocumentsFileUI file = this.documentFile;
      // Mask 3 covers bits 1 and 2, and either one means the file data must be reapplied; with
      // neither set, both views keep what they show.
      long fileChanged = dirty & 3L;
      String nameOrExtension = null;
      String displayName;
      if (fileChanged != 0L) {
         String fileExtension;
         if (file != null) {
            fileExtension = file.getFileExtension();
            nameOrExtension = file.getFileName();
         } else {
            fileExtension = null;
         }
         // The file name and "." are passed to IntMath.concat, then that result together with the
         // extension; when file is null, both pieces passed in are null.
         displayName = IntMath.concat(IntMath.concat(nameOrExtension, "."), fileExtension);
         // The variable is reused to carry the extension, which is the value the icon binder
         // receives.
         nameOrExtension = fileExtension;
      } else {
         displayName = null;
      }
      if (fileChanged != 0L) {
         DocumentIconBinder.bindIcon(this.iconView, nameOrExtension);
         BindingAdapters.setText(this.nameView, displayName);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         // Any set bit counts as pending, including bits that executeBindings does not test.
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Assigns rather than ORs, so any other pending bits are replaced by bit 2, which alone
         // is enough to rebind the file views.
         this.dirtyFlags = 2L;
      }
      requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object value) {
      // Every variable id is rejected, so documentFile reaches this binding only through the
      // public field.
      return false;
   }
}
