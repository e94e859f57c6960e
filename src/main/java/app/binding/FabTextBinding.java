/*
 * Abstract binding holding a label text view and a floating action button, plus a static inflate
 * that builds the FabLabelBindingImpl subclass over the chat_message_hidden_h34thread layout.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FabTextBinding extends ViewDataBinding {
   public static final int DEFAULT_ID;
   public final AppCompatTextView labelText;
   public final FloatingActionButton fab;

   static {
      DEFAULT_ID = 0;
   }

   public FabTextBinding(View root, AppCompatTextView labelText, FloatingActionButton fab) {
      super((Object) null, root, 0);
      this.labelText = labelText;
      this.fab = fab;
   }

    /** Inflates the chat thread's row of a hidden message (layout chat_message_hidden_h34thread). */
    public static FabTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, LayoutInflater.inflate returns parent rather than the new
        // layout's root, so the binding is then built on parent.
        return new FabLabelBindingImpl(inflater.inflate(app.R.layout.chat_message_hidden_h34thread, parent, attachToParent));
    }
}
