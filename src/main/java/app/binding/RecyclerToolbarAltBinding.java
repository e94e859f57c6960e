/*
 * Abstract binding holding a RecyclerView and a MaterialToolbar fixed at construction; passing 0
 * to ViewDataBinding reserves no observed fields, and no variables are declared.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class RecyclerToolbarAltBinding extends ViewDataBinding {
   public final RecyclerView recyclerView;
   public final MaterialToolbar toolbar;

   public RecyclerToolbarAltBinding(View root, RecyclerView recyclerView, MaterialToolbar toolbar) {
      super((Object) null, root, 0);
      this.recyclerView = recyclerView;
      this.toolbar = toolbar;
   }
}
