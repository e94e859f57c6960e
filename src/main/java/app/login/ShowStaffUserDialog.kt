/*
 * Shows a non-cancelable staff user dialog through the parent fragment manager under a fixed tag.
 */
package app.login

import com.branelor.auth.login.ui.LoginFragment
import com.branelor.auth.login.ui.StaffUserDialog
import app.firebase.FirebaseProvider
import config.AppConfig

internal fun showStaffUserDialog(fragment: LoginFragment) {

    val fm = fragment.parentFragmentManager
    val fragmentTag = FirebaseProvider::class.java.simpleName
    // It is shown unless a fragment with that tag is already added.
    val showDialog = AppConfig.orTrue(fm.findFragmentByTag(fragmentTag)?.let { !it.isAdded })

    if (showDialog) {
        StaffUserDialog().apply {
            setStyle(1, 2132082991)
            onConfirm = LoginLaunchAction(fragment)
            isCancelable = false
        }.show(fm, fragmentTag)
    }
}
