/*
 * Abstract binding for a screen with an image button, a list, three text views and a progress
 * view, all fixed at construction, plus a public viewModel field that the subclass reads when
 * binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.messages.ReportMessageViewModel;

import com.branelor.core.ui.customviews.WaitListProgress;
import com.google.android.material.textview.MaterialTextView;

public abstract class WaitListBinding extends ViewDataBinding {
   public ReportMessageViewModel viewModel;
   public final ImageButton imageButton;
   public final RecyclerView list;
   public final MaterialTextView titleText;
   public final MaterialTextView subtitleText;
   public final MaterialTextView statusText;
   public final WaitListProgress progress;

   public WaitListBinding(View root, ImageButton imageButton, RecyclerView list, MaterialTextView titleText, MaterialTextView subtitleText, MaterialTextView statusText, WaitListProgress progress) {
      // Reserves one observed-field slot, which the subclass uses for the view model's LiveData.
      super((Object) null, root, 1);
      this.imageButton = imageButton;
      this.list = list;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.statusText = statusText;
      this.progress = progress;
   }
}
