/*
 * Renders the onboarding choice from a DefaultLocaleProvider view model taken from the hosting
 * dialog fragment. It first sends the device's locale as UserLocaleReceived, then redraws on each
 * state the view model emits. Option taps go through AddItemFunctionReference and DispatchLambda
 * with an index, and only the button saves and reports back.
 */
package com.branelor.auth.login.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.ConfigurationCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.login.DefaultLocaleProvider
import app.login.UserLocaleReceived
import app.sorting.AddItemFunctionReference
import app.sorting.DispatchLambda
import com.branelor.app.R
import java.util.Locale
import theme.AppTheme

/**
 * The content of the translations onboarding dialog: the language the user's device gives the
 * app and the language the app is shown in (once, when they are the same language), the selected
 * one marked; picking one selects it, the button applies the selection, reports the selected
 * locale and completes.
 * The view model is the dialog's own (its Hilt factory builds it).
 */
@Composable
fun TranslationsOnboardingScreen(applicationContext: Context, onLocaleSelected: (Locale) -> Unit, onCompleted: () -> Unit) {
    val view = LocalView.current
    val viewModel = remember(view) {
        // findFragment throws unless this view sits inside a TranslationsOnboardingDialogFragment;
        // remember looks the view model up again only when the view changes.
        ViewModelProvider(FragmentManager.findFragment<TranslationsOnboardingDialogFragment>(view))[DefaultLocaleProvider::class.java]
    }
    // Keyed on the view model, so the device locale is sent once per view model, not on every
    // recomposition.
    LaunchedEffect(viewModel) {
        // This is the first locale of the application's configuration; an empty locale list gives
        // null, and Locale.getDefault() fills in.
        val userLocale = ConfigurationCompat.getLocales(applicationContext.resources.configuration)[0] ?: Locale.getDefault()
        viewModel.add(UserLocaleReceived(userLocale))
    }
    val state by viewModel.state.collectAsState()
    val onSelect = AddItemFunctionReference(viewModel)
    AppTheme {
        Surface(shape = RoundedCornerShape(16.dp), modifier = Modifier.fillMaxWidth().padding(24.dp)) {
            Column(modifier = Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(stringResource(R.string.translations_onboarding_title), style = MaterialTheme.typography.h6)
                Text(stringResource(R.string.translations_onboarding_message))
                // The device-language option is passed index 0 and the app-language option index
                // 1.
                LanguageOption(state.userLocale, state.selectedLocale, DispatchLambda(onSelect, state, 0))
                // Only language codes are compared: with a device locale fr-FR and an app locale
                // fr, both are French, so just one option shows.
                if (state.appLocale.language != state.userLocale.language) {
                    LanguageOption(state.appLocale, state.selectedLocale, DispatchLambda(onSelect, state, 1))
                }
                // The selection is saved first, then the selectedLocale of the state collected at
                // that moment goes to onLocaleSelected, and only then is onCompleted called.
                Button(
                    onClick = {
                        viewModel.saveSelection()
                        onLocaleSelected(state.selectedLocale)
                        onCompleted()
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(stringResource(R.string.translations_onboarding_continue))
                }
            }
        }
    }
}

/** One language, named in itself, selected when it is the selected locale's language. */
@Composable
private fun LanguageOption(locale: Locale, selected: Locale, onClick: () -> Unit) {
    // Regions are ignored: with pt-BR selected, a pt-PT option also shows as selected.
    val isSelected = locale.language == selected.language
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = isSelected, onClick = onClick)
        // The language is named in its own language and capitalized by that locale's rules, e.g.
        // Locale("es") gives "español", shown as "Español".
        Text(locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) })
    }
}
