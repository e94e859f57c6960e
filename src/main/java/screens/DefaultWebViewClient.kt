package screens

import android.webkit.WebViewClient

/** The web view's plain client (the platform's own handling), for a preview shown in the player. */
class DefaultWebViewClient : WebViewClient()
