/*
 * Tells the terms view model when the visible area of the terms web page reaches the end of its
 * scaled content.
 */
package app.login

import android.view.View
import app.extensions.orZero
import com.branelor.auth.login.ui.TermsOfUseFragment
import kotlin.math.floor

internal class TermsOfUseScrollListener(
    private val fragment: TermsOfUseFragment
) : Any(), View.OnScrollChangeListener {
    public override fun onScrollChange(
        view: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        val contentHeight = fragment.binding?.webView?.contentHeight.orZero().toFloat()
        val scale = fragment.binding?.webView?.scaleY ?: 0f
        // For example, a contentHeight of 1000 at scaleY 1.5 gives 1500, so a 600-pixel view
        // reports from scrollY 900. With no binding the scale is 0, so any scroll reports. Each
        // qualifying scroll event reports again.
        val contentBottom = floor(scale * contentHeight).toInt()
        // Report once the visible area reaches the end of the page.
        if (view.height + scrollY >= contentBottom) {
            fragment.termsViewModel.onScrolledToBottom()
        }
    }
}
