package app.main.handlers

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.branelor.app.main.activity.MainActivity

/**
 * Opens the device's language settings of this app (Android 13 and later: the app's own language
 * page; before that, the system language settings), where the language the translations
 * onboarding applied shows and can be changed. Nothing happens where no settings screen answers.
 */
fun MainActivity.openLanguageSettings() {
    val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        Intent(Settings.ACTION_APP_LOCALE_SETTINGS, Uri.fromParts("package", packageName, null))
    } else {
        Intent(Settings.ACTION_LOCALE_SETTINGS)
    }
    if (intent.resolveActivity(packageManager) != null) startActivity(intent)
}
