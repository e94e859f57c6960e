package app.gallery;

import android.view.View;

import app.ui.binding2.ZoomBindingBase;
import app.ui.listeners.ViewHolder;

/**
 * Holds one gallery item's zoom binding; the binding is assigned after construction.
 */
public final class GalleryItemViewHolder extends ViewHolder {
    public ZoomBindingBase itemBinding;

    public GalleryItemViewHolder(View itemView) {
        super(itemView);
    }
}
