/*
 * Asks for permission to post notifications and reports the outcome through two callbacks. When
 * OneSignal is initialized, the request goes through OneSignal, and changes come back through its
 * permission observer. Otherwise, Android 13 and later use the runtime permission, and older
 * versions open the app's notification settings. As a lifecycle observer, it holds a coroutine
 * scope and the OneSignal observer only between onStart and onStop.
 */
package com.branelor.core.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.launch
import com.onesignal.OneSignal
import com.onesignal.notifications.IPermissionObserver
import app.ui.controls.ViewUtils
import kotlinx.coroutines.Dispatchers

/**
 * Create it while the caller is still being created, because both launchers are registered during
 * construction and AndroidX rejects registration once the caller has started.
 */
class PushNotificationPermission(
    activityResultCaller: ActivityResultCaller,
    val permissionCallback: (Boolean?) -> Unit,
    val settingsCallback: (Boolean?) -> Unit,
) : DefaultLifecycleObserver {

    companion object {
        /**
         * On Android O and later this uses the platform action with the package extra; older
         * versions send the action string with package and uid extras. The result comes back
         * through launcher.
         */
        fun openNotificationSettings(context: Context, launcher: ActivityResultLauncher<Intent>) {
            Intent().apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                } else {
                    action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    putExtra("app_package", context.packageName)
                    putExtra("app_uid", context.applicationInfo.uid)
                }
                launcher.launch(this)
            }
        }
    }

    val permissionLauncher: ActivityResultLauncher<String> = activityResultCaller.registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted -> permissionCallback(granted) }

    val settingsLauncher: ActivityResultLauncher<Intent> = activityResultCaller.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Back from the settings screen: report whether notifications are now enabled.
        val context = if (activityResultCaller is Fragment) activityResultCaller.requireContext() else activityResultCaller as Context
        settingsCallback(ViewUtils.hasNotificationPermission(NotificationManagerCompat.from(context)))
    }

    /**
     * Set only between onStart and onStop, so outside that window requestPermission's OneSignal
     * path launches nothing.
     */
    private var lifecycleScope: LifecycleCoroutineScope? = null
    private val oneSignalPushNotificationObserver = object : IPermissionObserver {
        // OneSignal reports permission changes here, and they feed the same permissionCallback
        // that the runtime request uses.
        override fun onNotificationPermissionChange(isEnabled: Boolean) {
            permissionCallback(isEnabled)
        }
    }

    /** Opens the app's notification settings; [settingsCallback] hears whether they are on once back. */
    fun openNotificationSettings(context: Context) = openNotificationSettings(context, settingsLauncher)

    fun requestPermission(context: Context) {
        if (OneSignal.isInitialized) {
            lifecycleScope?.let {
                // Runs on the IO dispatcher inside the owner's lifecycle scope, so destroying the
                // owner cancels it. The outcome reaches permissionCallback through the observer
                // added in onStart.
                it.launch(Dispatchers.IO) { OneSignal.Notifications.requestPermission(true) }
            }
        } else {
            // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that, only the
            // settings screen can change it, and its answer goes to settingsCallback.
            if (Build.VERSION.SDK_INT >= 33) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                openNotificationSettings(context, settingsLauncher)
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        lifecycleScope = owner.lifecycleScope
        // The observer is added only if OneSignal is already initialized at start, and onStop
        // removes it under the same check.
        if (OneSignal.isInitialized) {
            OneSignal.Notifications.addPermissionObserver(oneSignalPushNotificationObserver)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        lifecycleScope = null
        if (OneSignal.isInitialized) {
            OneSignal.Notifications.removePermissionObserver(oneSignalPushNotificationObserver)
        }
    }
}
