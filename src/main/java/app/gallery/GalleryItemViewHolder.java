/*
 * RecyclerView holder for gallery items that keeps the ZoomBindingBase it was built from.
 */
package app.gallery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding2.ZoomBindingBase;

public final class GalleryItemViewHolder extends RecyclerView.ViewHolder {
    public ZoomBindingBase itemBinding;

    public GalleryItemViewHolder(View itemView) {
        super(itemView);
    }

    public GalleryItemViewHolder(ZoomBindingBase binding) {
        // Uses the binding's root view as the itemView; a holder made with the View-only
        // constructor keeps itemBinding null.
        this(binding.getRoot());
        itemBinding = binding;
    }
}
