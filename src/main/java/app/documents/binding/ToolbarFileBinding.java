package app.documents.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import app.callbacks2.DocumentDetailsViewModel;

/**
 * Base binding for the file details toolbar layout; the subclass fills in the binding logic.
 */
public abstract class ToolbarFileBinding extends ViewDataBinding {
   public final MaterialTextView actionView;
   public final MaterialTextView dateView;
   public final MaterialTextView detailView;
   public final MaterialTextView footerView;
   public final AppCompatImageView leadingIcon;
   public final MaterialTextView ownerView;
   public final MaterialTextView sizeView;
   public final MaterialTextView statusView;
   public final MaterialTextView subtitleView;
   public final MaterialToolbar toolbar;
   public final MaterialTextView titleView;
   public final AppCompatImageView trailingIcon;
   /**
    * Set after construction, so it can be null until the view model is bound.
    */
   public DocumentDetailsViewModel viewModel;

   public ToolbarFileBinding(View view, MaterialTextView titleView, AppCompatImageView leadingIcon,
         AppCompatImageView trailingIcon, MaterialTextView subtitleView, MaterialTextView detailView,
         MaterialTextView sizeView, MaterialTextView dateView, MaterialTextView ownerView,
         MaterialToolbar toolbar, MaterialTextView footerView, MaterialTextView statusView,
         MaterialTextView actionView) {
      // The 1 tells the base binding how many observable fields this layout tracks, so it must
      // match the layout.
      super((Object) null, view, 1);
      this.titleView = titleView;
      this.leadingIcon = leadingIcon;
      this.trailingIcon = trailingIcon;
      this.subtitleView = subtitleView;
      this.detailView = detailView;
      this.sizeView = sizeView;
      this.dateView = dateView;
      this.ownerView = ownerView;
      this.toolbar = toolbar;
      this.footerView = footerView;
      this.statusView = statusView;
      this.actionView = actionView;
   }
}
