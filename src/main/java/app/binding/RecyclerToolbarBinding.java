package app.binding;

import android.view.View;

import androidx.databinding.r_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Base binding for a screen with a toolbar and a recycler list. It has no variables.
 */
public abstract class RecyclerToolbarBinding extends r_2 {
   public final RecyclerView recyclerView;
   public final MaterialToolbar toolbar;

   public RecyclerToolbarBinding(View root, RecyclerView recyclerView, MaterialToolbar toolbar) {
      // Passes 0, so no fields are observed.
      super(0, root, null);
      this.recyclerView = recyclerView;
      this.toolbar = toolbar;
   }
}
