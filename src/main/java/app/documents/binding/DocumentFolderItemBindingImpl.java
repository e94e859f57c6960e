/*
 * Concrete folder-row binding: the constructor finds six views, builds two click listeners that
 * both open the bound folder through the view model, and sets the initial dirty bit.
 * executeBindings copies and clears dirtyFlags, then derives a count text, its visibility and the
 * divider state from documentFolder. It adds helper bits (8, 16, 32, 64, 128, 256, 512, 1024) to
 * its local copy to decide which folder getters and string resources to read. Bit 4 marks a full
 * rebind and is the only bit that attaches the click listeners.
 */
package app.documents.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.materials.documents.ui.models.DocumentFolder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import adapters.BindingAdapters;
import listeners.DocumentFolderHost;
import app.callbacks2.DocumentFoldersViewModel;

public final class DocumentFolderItemBindingImpl extends DocumentFolderItemBinding implements DocumentFolderHost {
   public final View.OnClickListener onClickCount;
   public final View.OnClickListener onClickName;
   public static final SparseIntArray viewIdIndexes = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      // Maps the two listed view ids to slots 4 and 5 of the bindings array.
      viewIdIndexes.put(2131362509, 4);
      viewIdIndexes.put(2131362050, 5);
   }

   public DocumentFolderItemBindingImpl(View view) {
      this(view, mapBindings(null, view, 6, null, viewIdIndexes));
   }

   private DocumentFolderItemBindingImpl(View view, Object[] bindings) {
      // Slot 5 is the action button, slots 3 and 2 the two text views and slot 1 the divider; slot
      // 4 holds the folder icon and slot 0 the root layout.
      super(view, (MaterialButton) bindings[5], (MaterialTextView) bindings[3], (MaterialTextView) bindings[2], (View) bindings[1]);
      AppCompatImageView folderIcon = (AppCompatImageView) bindings[4];
      ((ConstraintLayout) bindings[0]).setTag(null);
      this.nameView.setTag(null);
      this.countView.setTag(null);
      this.divider.setTag(null);
      setRootTag(view);
      // The ids 2 and 1 tell the host which view was clicked; listeners are attached only in the
      // first pass.
      // app.ui.actions.ClickDispatcher's kind 6 (R8-merged, not in the build): either view opens
      // the row's folder.
      this.onClickName = v -> openFolder();
      this.onClickCount = v -> openFolder();
      synchronized (this) {
         this.dirtyFlags = 4L;
      }
      requestRebind();
   }

   /**
    * Reads viewModel and documentFolder at click time, so a click before both are set does
    * nothing; the view model is never copied into views, which is why executeBindings never tests
    * its dirty bit.
    */
   private void openFolder() {
      if (viewModel != null && documentFolder != null) {
         viewModel.openFolder(documentFolder.getFolderId());
      }
   }

   @Override
   protected final void executeBindings() {
      int countVisibility = 0;
      boolean showCount = true;
      long dirty;
      synchronized (this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      DocumentFolder folder = this.documentFolder;
      // Bits 1 and 4 both start the folder pass; bit 4 is the one the constructor and
      // invalidateAll set.
      long folderChanged = dirty & 5L;
      boolean childFile;
      int itemsCount;
      int plural;
      String folderName;
      if (folderChanged != 0L) {
         if (folder != null) {
            folderName = folder.getFolderName();
            itemsCount = folder.getItemsCount();
            childFile = folder.getChildFile();
         } else {
            itemsCount = 0;
            childFile = false;
            folderName = null;
         }
         if (folderChanged != 0L) {
            // 272 is 256 plus 16 and 136 is 128 plus 8; bit 8 later allows getRootDirectory to be
            // read and bit 256 allows getParentFolder, so only the getter matching the childFile
            // branch is called.
            dirty |= childFile ? 272L : 136L;
         }
         // Any count other than one, zero included, takes the first string resource below; exactly
         // one takes the second.
         if (itemsCount != 1) {
            plural = 1;
         } else {
            plural = 0;
         }
         if ((dirty & 5L) != 0L) {
            if (plural != 0) {
               dirty |= 0x400L;
            } else {
               dirty |= 0x200L;
            }
         }
      } else {
         plural = 0;
         itemsCount = 0;
         childFile = false;
         folderName = null;
      }
      boolean rootDirectory = (dirty & 8L) != 0L && folder != null ? folder.getRootDirectory() : false;
      boolean showDivider = (dirty & 0x100L) != 0L && folder != null ? folder.getParentFolder() : false;
      // Each resource string is formatted with itemsCount, and only the one whose bit was set is
      // fetched; for itemsCount 3, bit 0x400 is set and only this lookup runs.
      String pluralText = (0x400L & dirty) != 0L ? this.nameView.getResources().getString(2132017575, Integer.valueOf(itemsCount)) : null;
      String singularText = (0x200L & dirty) != 0L ? this.nameView.getResources().getString(2132017574, Integer.valueOf(itemsCount)) : null;
      long visibilityChanged = dirty & 5L;
      String countText;
      if (visibilityChanged != 0L) {
         // Net rules: the count text shows when the folder is a child file or a root directory,
         // and the divider shows only for a child file whose getParentFolder is true; for
         // childFile false and rootDirectory true, the count shows and the divider is hidden.
         if (!childFile) {
            showCount = rootDirectory;
         }
         if (!childFile) {
            showDivider = false;
         }
         countText = plural != 0 ? pluralText : singularText;
         if (visibilityChanged != 0L) {
            dirty |= showCount ? 64L : 32L;
         }
         if (!showCount) {
            // 8 is View.GONE, so a hidden count takes no layout space.
            countVisibility = 8;
         }
      } else {
         // These defaults are never applied, because the view updates below run under the same
         // mask, so the views keep their state.
         showDivider = false;
         countText = null;
      }
      if ((5L & dirty) != 0L) {
         // The formatted count text goes to nameView, whose visibility follows showCount, and the
         // folder name goes to countView.
         BindingAdapters.setText(this.nameView, countText);
         this.nameView.setVisibility(countVisibility);
         BindingAdapters.setText(this.countView, folderName);
         BindingAdapters.setVisible(this.divider, showDivider);
      }
      if ((dirty & 4L) != 0L) {
         this.nameView.setOnClickListener(this.onClickName);
         this.countView.setOnClickListener(this.onClickCount);
      }
   }

   @Override
   protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Assigning bit 4 alone reapplies the folder and reattaches the listeners; any other
         // pending bits are dropped.
         this.dirtyFlags = 4L;
      }
      requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object value) {
      // Every variable id is rejected; the folder and view model arrive through the public field
      // and setViewModel.
      return false;
   }

   @Override
   public void setViewModel(DocumentFoldersViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized (this) {
         // Bit 2 makes hasPendingBindings report true; executeBindings does not test it, since the
         // view model is only read on click.
         this.dirtyFlags |= 2L;
      }
      notifyPropertyChanged(37);
      requestRebind();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if(this.dirtyFlags != 0L) {
            return true;
         } else {
            return false;
         }
      }
   }
}
