/*
 * Applies the requested language code as the app-wide locale through AppCompatDelegate, using the
 * tag parsed by LocaleListCompat.
 */
package app.notifications.settings

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

suspend fun updateLocale(request: UpdateLanguageRequest){
    if(request is UpdateLanguageRequest){
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(request.language.code))
    }
}
