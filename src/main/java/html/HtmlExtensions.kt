package html

import android.text.Html
import android.text.Spanned

/** The text's HTML as styled text (API 24 and later). */
fun String.htmlToSpanned(): Spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
