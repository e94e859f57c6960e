package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.notifications.settings.NotificationSettingsViewModel
import com.branelor.media.settings.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton

/**
 * Binding of the push notification settings (layout notifications_settings): the toolbar, the card offering
 * the notifications while they are off (allow, later), the groups row ([summary]) and the time zone row; the
 * screen sets the texts itself.
 */
class NotificationsSettingsBinding(root: View) : ViewDataBinding(null, root, 0) {
    val toolbar: MaterialToolbar = root.findViewById<MaterialToolbar>(R.id.toolbar)!!
    val cvMissingNotifications: View = root.findViewById<View>(R.id.cvMissingNotifications)!!
    val enableButton: MaterialButton = root.findViewById<MaterialButton>(R.id.enableButton)!!
    val laterButton: MaterialButton = root.findViewById<MaterialButton>(R.id.laterButton)!!
    val summary: TextView = root.findViewById<TextView>(R.id.summary)!!
    val tvTimeZone: TextView = root.findViewById<TextView>(R.id.tvTimeZone)!!

    internal var viewModel: NotificationSettingsViewModel? = null

    override fun executeBindings() {}
    override fun hasPendingBindings(): Boolean = false
    override fun invalidateAll() {}
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
