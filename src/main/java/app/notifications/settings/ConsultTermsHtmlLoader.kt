package app.notifications.settings

import android.util.Base64
import com.branelor.media.settings.ui.ConsultTermsOfUseFragment

suspend fun ConsultTermsOfUseFragment.loadConsultTerms(input: String){
    // Strip the document's own styling before showing it.
    val doc = Nj.a_2.c1(input)
    // Removes every style element along with the c20 and c22 classes.
    doc.Y().S("style").b()
    doc.W().R("c20")
    doc.W().R("c22")
    val html = doc.L()
    // Base64 keeps characters such as # and % in the HTML from being read as URL syntax by
    // loadData.
    val data = Base64.encodeToString(html.toByteArray(Charsets.UTF_8), Base64.NO_PADDING)
    binding?.webView?.loadData(data, "text/html; charset=utf-8", "base64")
}
