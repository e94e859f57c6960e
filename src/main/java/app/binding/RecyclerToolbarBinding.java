/*
 * Abstract binding that stores a RecyclerView and a MaterialToolbar given at construction; it
 * declares no variables, and the 0 passed to ViewDataBinding reserves no observed-field slots.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class RecyclerToolbarBinding extends ViewDataBinding {
   public final RecyclerView recyclerView;
   public final MaterialToolbar toolbar;

   public RecyclerToolbarBinding(View root, RecyclerView recyclerView, MaterialToolbar toolbar) {
      super((Object) null, root, 0);
      this.recyclerView = recyclerView;
      this.toolbar = toolbar;
   }
}
