package app.download

import android.content.Context
import androidx.fragment.app.Fragment

/** Checks and requests runtime permissions; PermissionChecker is the app's implementation. */
interface PermissionsManager {

    /**
     * Runs [permissionGranted] when [permission] is granted; otherwise asks for it through
     * [requestPermission], or through [shouldShowRequestPermissionRationale] when the user should
     * first be told why.
     */
    fun requestPermissionIfNeeded(
        fragment: Fragment,
        permission: String,
        requestPermission: (permission: String) -> Unit,
        permissionGranted: () -> Unit,
        shouldShowRequestPermissionRationale: (permission: String) -> Unit
    )

    fun hasPermission(context: Context, permission: String): Boolean
}
