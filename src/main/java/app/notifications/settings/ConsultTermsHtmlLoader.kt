/*
 * Parses a terms HTML document with Jsoup, strips its style blocks and two body classes, then
 * shows it in the fragment's WebView. Nothing is loaded when binding or webView is null.
 */
package app.notifications.settings

import android.util.Base64
import com.branelor.media.settings.ui.ConsultTermsOfUseFragment
import org.jsoup.Jsoup

suspend fun ConsultTermsOfUseFragment.loadConsultTerms(input: String){
    // Strip the document's own styling before showing it.
    val doc = Jsoup.parse(input)
    doc.head().select("style").remove()
    doc.body().removeClass("c20")
    doc.body().removeClass("c22")
    val html = doc.html()
    // Base64 over the UTF-8 bytes keeps non-ASCII text intact through loadData's "base64" mode.
    val data = Base64.encodeToString(html.toByteArray(Charsets.UTF_8), Base64.NO_PADDING)
    binding?.webView?.loadData(data, "text/html; charset=utf-8", "base64")
}
