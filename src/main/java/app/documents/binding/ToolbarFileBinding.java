/*
 * Abstract data-binding base for a file details header: a toolbar, text views for name, creation
 * time, size, section, owner name and email, and groups, and image views for the owner avatar and
 * groups icon, all fixed at construction. A mutable DocumentDetailsViewModel is the binding
 * source. The constructor only stores its arguments, so the order of the twelve view parameters
 * must match what the subclass passes.
 */
package app.documents.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import app.callbacks2.DocumentDetailsViewModel;

public abstract class ToolbarFileBinding extends ViewDataBinding {
   public final MaterialTextView createdAtTextView;
   public final AppCompatImageView ownerAvatarImageView;
   public final AppCompatImageView groupsIconImageView;
   public final MaterialTextView sizeLabelTextView;
   public final MaterialTextView sectionLabelTextView;
   public final MaterialTextView groupsLabelTextView;
   public final MaterialTextView nameTextView;
   public final MaterialTextView sizeTextView;
   public final MaterialToolbar toolbar;
   public final MaterialTextView ownerEmailTextView;
   public final MaterialTextView ownerNameTextView;
   public final MaterialTextView groupsTextView;
   public DocumentDetailsViewModel viewModel;

   public ToolbarFileBinding(View view, MaterialTextView createdAtTextView, AppCompatImageView ownerAvatarImageView,
         AppCompatImageView groupsIconImageView, MaterialTextView sizeLabelTextView, MaterialTextView sectionLabelTextView,
         MaterialTextView groupsLabelTextView, MaterialTextView nameTextView, MaterialTextView sizeTextView,
         MaterialToolbar toolbar, MaterialTextView ownerEmailTextView, MaterialTextView ownerNameTextView,
         MaterialTextView groupsTextView) {
      // One observable local field is declared to ViewDataBinding, so a subclass can watch a
      // single observable value for changes.
      super((Object) null, view, 1);
      this.createdAtTextView = createdAtTextView;
      this.ownerAvatarImageView = ownerAvatarImageView;
      this.groupsIconImageView = groupsIconImageView;
      this.sizeLabelTextView = sizeLabelTextView;
      this.sectionLabelTextView = sectionLabelTextView;
      this.groupsLabelTextView = groupsLabelTextView;
      this.nameTextView = nameTextView;
      this.sizeTextView = sizeTextView;
      this.toolbar = toolbar;
      this.ownerEmailTextView = ownerEmailTextView;
      this.ownerNameTextView = ownerNameTextView;
      this.groupsTextView = groupsTextView;
   }
}
