/*
 * Maps a button's action code onto the PermissionEmbedded callbacks. Codes 0 and 3 invoke
 * cancelListener. Codes 1 and 2, and any other value, invoke acceptListener.
 */
package app.ui.listeners2

import android.view.View
import com.branelor.core.ui.customviews.PermissionEmbedded

class PermissionClickListener(
    val permissionView: PermissionEmbedded,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {

        when(action) {
            0 -> permissionView.cancelListener.invoke()
            1 -> permissionView.acceptListener.invoke()
            2 -> permissionView.acceptListener.invoke()
            3 -> permissionView.cancelListener.invoke()
            else -> permissionView.acceptListener.invoke()
        }

    }
}
