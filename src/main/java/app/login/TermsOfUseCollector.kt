/*
 * Feeds the terms-of-use screen from its view model's flows. The terms HTML is cleaned of head
 * styles and two body classes, then loaded into the web view as base64. Each later collection
 * starts only after the previous flow completes, because collectLatest suspends until then.
 */
package app.login

import android.util.Base64
import com.branelor.auth.login.ui.TermsOfUseFragment
import kotlinx.coroutines.flow.collectLatest
import org.jsoup.Jsoup

internal suspend fun TermsOfUseFragment.collectTermsOfUse() {
    termsViewModel.html.collectLatest { pendingDeletion ->
        // Strip the exported document's own styling before showing it
        val document = Jsoup.parse(pendingDeletion)
        document.head().select("style").remove()
        document.body().removeClass("c20")
        document.body().removeClass("c22")
        val htmlEncoded: ByteArray =
            document.html().toByteArray(Charsets.UTF_8)
        val encoded = Base64.encodeToString(htmlEncoded, Base64.NO_PADDING)
        val pref =
            binding?.webView ?: return@collectLatest
        pref.loadData(encoded, "text/html; charset=utf-8", "base64")
    }
    termsViewModel.termsAccepted.collectLatest(TermsAcceptedAction(this))
    termsViewModel.enableButton.collectLatest(EnableButtonAction(this))
    termsViewModel.updateButton.collectLatest(UpdateButtonAction(this))
}
