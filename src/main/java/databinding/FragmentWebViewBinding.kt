package databinding

import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.databinding.ViewDataBinding
import com.branelor.app.R
import com.google.android.material.appbar.MaterialToolbar

/** Binding of the in-app web view (layout fragment_web_view): the toolbar, the web view and its progress; nothing is bound. */
class FragmentWebViewBinding(root: View) : ViewDataBinding(null, root, 0) {
    val toolbar: MaterialToolbar = root.findViewById<MaterialToolbar>(R.id.toolbar)!!
    val webView: WebView = root.findViewById<WebView>(R.id.web_view)!!
    val loadingProgressBar: ProgressBar = root.findViewById<ProgressBar>(R.id.loading_progress_bar)!!

    override fun executeBindings() {}
    override fun hasPendingBindings(): Boolean = false
    override fun invalidateAll() {}
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
