/*
 * Routes taps on links inside an ExpandableTextView. Links that are not mailto and start with a
 * Google Drive, Docs, Sheets or Slides prefix open in the matching Google app when it is
 * installed. Every other link that is not mailto navigates to the in-app browser destination, with
 * the URL passed under the "url" key. A mailto link does nothing on tap, because onClick never
 * calls super.
 */
package app.ui.listeners2

import android.content.Intent
import android.net.Uri
import android.text.style.URLSpan
import android.view.View
import androidx.navigation.Navigation
import androidx.core.os.bundleOf
import app.ui.controls.ViewUtils
import com.branelor.core.ui.R
import com.branelor.core.ui.customviews.ExpandableTextView

class ExpandableTextLinkSpan(val textView: ExpandableTextView, url: String) :
    URLSpan(url) {

    override fun onClick(widget: View) {

        val url = url!!
        // A mailto link skips this whole block, so no activity is started and no navigation
        // happens.
        if (!url.startsWith("mailto:")) {

            // The checks run in order: Drive, Docs, Sheets, Slides. Each returns once its activity
            // starts, so only one app is launched. If a prefix matches but its app is missing, the
            // remaining checks still run and the link ends up in the in-app browser.
            if (url.startsWith("https://drive.google.com") &&
                ViewUtils.isAppInstalled(
                    textView.context,
                    "com.google.android.apps.docs"
                )
            ) {
                textView.context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                        // Setting the package makes the intent explicit, so the system opens that
                        // app directly instead of showing a chooser.
                        `package` = "com.google.android.apps.docs"
                    }
                )
                return
            }

            if (url.startsWith("https://docs.google.com/document") && ViewUtils.isAppInstalled(
                    textView.context,
                    "com.google.android.apps.docs.editors.docs"
                )
            ) {
                textView.context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                        `package` = "com.google.android.apps.docs.editors.docs"
                    }
                )
                return
            }

            if (url.startsWith("https://docs.google.com/spreadsheet") && ViewUtils.isAppInstalled(
                    textView.context,
                    "com.google.android.apps.docs.editors.sheets"
                )
            ) {
                textView.context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                        `package` = "com.google.android.apps.docs.editors.sheets"
                    }
                )
                return
            }

            if (url.startsWith("https://docs.google.com/presentation") && ViewUtils.isAppInstalled(
                    textView.context,
                    "com.google.android.apps.docs.editors.slides"
                )
            ) {
                textView.context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                        `package` = "com.google.android.apps.docs.editors.slides"
                    }
                )
                return
            }

            Navigation.findNavController(textView)
                .navigate(
                    R.id.action_open_in_app_browser,
                    bundleOf("url" to url),
                    null,
                    null
                )
        }
    }
}
