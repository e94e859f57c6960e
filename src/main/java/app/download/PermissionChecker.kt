/*
 * Checks runtime permissions for a fragment and runs exactly one of three caller-supplied
 * callbacks depending on the outcome.
 */
package app.download

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat

class PermissionChecker : PermissionsManager {

    override fun requestPermissionIfNeeded(
        fragment: Fragment,
        permission: String,
        requestPermission: (permission: String) -> Unit,
        permissionGranted: () -> Unit,
        shouldShowRequestPermissionRationale: (permission: String) -> Unit
    ) {
        // 0 is PERMISSION_GRANTED; when denied, the rationale callback runs only if the system
        // says a rationale should be shown, otherwise the permission is requested directly.
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == 0) {
            permissionGranted()
        } else {
            if (!fragment.shouldShowRequestPermissionRationale(permission)) {
                requestPermission(permission)
            } else {
                shouldShowRequestPermissionRationale(permission)
            }
        }
    }

    override fun hasPermission(context: Context, permission: String): Boolean {
        // -1 is PERMISSION_DENIED; any other result counts as granted.
        if (ContextCompat.checkSelfPermission(context, permission) == -1) {
            return false
        }
        return true
    }
}
