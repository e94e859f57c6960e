/*
 * Finds the terms web view, its progress bar and the Done button in the inflated layout, and
 * returns that layout as the root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.branelor.app.R
import com.google.android.material.button.MaterialButton

/** View binding of the terms of use to read (layout consult_terms_of_use_h31set): the web view, its progress and Done. */
class ConsultTermsOfUseBinding(private val rootView: View) : ViewBinding {
    val webView: WebView = rootView.findViewById<WebView>(R.id.consult_terms_web_view_h31set)!!
    val progressBar: ProgressBar = rootView.findViewById<ProgressBar>(R.id.consult_terms_progress_h31set)!!
    val doneButton: MaterialButton = rootView.findViewById<MaterialButton>(R.id.consult_terms_done_h31set)!!

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Passes attachToParent straight to the inflater, so when it is true the view is added to
         * parent during inflation.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ConsultTermsOfUseBinding(inflater.inflate(R.layout.consult_terms_of_use_h31set, parent, attachToParent))
    }
}
