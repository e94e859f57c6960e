/*
 * Abstract binding for a web page screen with a toolbar, a WebView, a progress bar and a floating
 * button. It also holds an AttachmentsState handler and a WebViewClient for the subclass to bind;
 * setHandler is left to the subclass.
 */
package app.bindings;

import app.attachments.coroutines.AttachmentsState;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class WebPageBinding extends ViewDataBinding {

    public final FloatingActionButton floatingButton;

    public final ProgressBar progressBar;

    public AttachmentsState mWebHandler;

    public WebViewClient mWebViewClient;

    public final MaterialToolbar toolbar;

    public final WebView webView;

    public WebPageBinding(View view, FloatingActionButton floatingActionButton, ProgressBar progressBar, MaterialToolbar materialToolbar, WebView webView) {
        // Three observable slots are reserved for the subclass's bindings.
        super((Object) null, view, 3);
        this.floatingButton = floatingActionButton;
        this.progressBar = progressBar;
        this.toolbar = materialToolbar;
        this.webView = webView;
    }

    public abstract void setHandler(AttachmentsState attachmentsState);
}
