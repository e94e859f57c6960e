/*
 * Abstract data-binding base for a document preview screen that can show content in a WebView or a
 * media3 PlayerView, with a progress bar, wait indicator, toolbar and a state layout alongside.
 * The WebViewClient, DocumentOptions and DocumentPreviewViewModel are mutable binding inputs, and
 * only the client has an abstract setter.
 */
package app.documents.binding;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.branelor.core.ui.customviews.WaitProgress;
import com.branelor.materials.documents.ui.models.DocumentOptions;
import com.google.android.material.appbar.MaterialToolbar;

import app.callbacks2.DocumentPreviewViewModel;

public abstract class WebDocumentBinding extends ViewDataBinding {
   public final LinearLayout stateView;
   public DocumentOptions documentOptions;
   public final ProgressBar progressBar;
   public final PlayerView playerView;
   public final WaitProgress waitProgress;
   public final WebView webView;
   public WebViewClient webClient;
   public final MaterialToolbar toolbar;
   public DocumentPreviewViewModel viewModel;

   public WebDocumentBinding(View view, ProgressBar progressBar, WaitProgress waitProgress, MaterialToolbar toolbar,
         PlayerView playerView, WebView webView, LinearLayout stateView) {
      // One observable local field is tracked by ViewDataBinding.
      super((Object) null, view, 1);
      this.progressBar = progressBar;
      this.waitProgress = waitProgress;
      this.toolbar = toolbar;
      this.playerView = playerView;
      this.webView = webView;
      this.stateView = stateView;
   }

   /**
    * Declared so a subclass can store the client and schedule a rebind; assigning the public
    * webClient field alone triggers no rebind.
    */
   public abstract void setWebClient(WebViewClient webClient);
}
