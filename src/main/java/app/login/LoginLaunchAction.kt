/*
 * Provides two fragment-bound function objects for the login screen. LoginLaunchAction starts the
 * app with the named package if it is installed, and otherwise opens its store listing.
 * LoginLaunchActionB builds a new LoginWebViewClient on the fragment's view model each time it is
 * invoked.
 */
package app.login

import android.content.Intent
import android.net.Uri
import com.branelor.auth.login.ui.LoginFragment

class LoginLaunchAction(
    val fragment: LoginFragment,
) : () -> Unit {

    override fun invoke() {
        val packageManager = fragment.requireContext().packageManager
        val launchIntent = packageManager?.getLaunchIntentForPackage("com.branelor.thrillshare")
            ?: Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.branelor.thrillshare")
            )
        fragment.startActivity(launchIntent)
    }
}

class LoginLaunchActionB(
    val fragment: LoginFragment,
) : () -> LoginWebViewClient {

    override fun invoke(): LoginWebViewClient {
        val viewModel = fragment.viewModel
        return LoginWebViewClient(viewModel)
    }
}
