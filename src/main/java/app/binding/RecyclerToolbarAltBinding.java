package app.binding;

import android.view.View;

import androidx.databinding.r_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Same shape as RecyclerToolbarBinding but kept as a separate type for a different layout.
 */
public abstract class RecyclerToolbarAltBinding extends r_2 {
   public final RecyclerView recyclerView;
   public final MaterialToolbar toolbar;

   public RecyclerToolbarAltBinding(View root, RecyclerView recyclerView, MaterialToolbar toolbar) {
      // Passes 0, so no fields are observed.
      super(0, root, null);
      this.recyclerView = recyclerView;
      this.toolbar = toolbar;
   }
}
