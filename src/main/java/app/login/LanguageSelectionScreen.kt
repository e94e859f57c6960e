/*
 * A fragment-side composable reads the view model's state and the notification permission, then
 * passes both to a stateless screen together with an action callback. The screen draws everything
 * from that state alone and reports taps only through onAction, never touching the view model.
 * Which row is selected and whether saving is allowed both follow from the state's current
 * language, so the screen updates only when the view model publishes a new state.
 */
package app.login

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.branelor.app.R
import com.branelor.auth.login.ui.LanguageSelectionFragment
import theme.AppTheme

/**
 * The content of the language step (LanguageSelectionFragment): the view model's state, collected
 * while composed, shown in the app theme. Whether notifications may be posted is checked on every
 * composition, so a grant made elsewhere shows on the next one; saving reports it with the choice.
 */
@Composable
fun LanguageSelectionContent(fragment: LanguageSelectionFragment, view: ComposeView) {
    // Each new state the view model emits recomposes the content; collecting stops when the view
    // leaves composition.
    val state by fragment.viewModel.uiState().collectAsState()
    val permissionsManager = fragment.permissionsManager
    val notificationsPermission =
        permissionsManager.hasPermission(view.context, "android.permission.POST_NOTIFICATIONS")
    AppTheme {
        // The view model is wrapped as the screen's onAction callback; the screen itself only ever
        // sees LoginAction values.
        LanguageSelectionScreen(state, notificationsPermission, LanguageActionReference(0, fragment.viewModel))
    }
}

/**
 * The supported languages, the current one selected: picking one sends UpdateLanguage, the button
 * sends SaveLanguageSelection with whether push notifications are allowed. Until the languages are
 * loaded a progress indicator shows.
 */
@Composable
fun LanguageSelectionScreen(
    state: State,
    pushNotificationsEnabled: Boolean,
    onAction: (LoginAction) -> Unit?,
) {
    Surface(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(stringResource(R.string.language_selection_title), style = MaterialTheme.typography.h6)
            // The weight gives the list all the height between the title and the button, so the
            // button stays at the bottom while the list scrolls inside this box.
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                // An empty list counts as not yet loaded, so the indicator takes the list's place.
                if (state.languages.items.isEmpty()) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                } else {
                    LazyColumn {
                        items(state.languages.items) { language ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { onAction(UpdateLanguage(language)) }
                                    .padding(vertical = 8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // Selection compares language codes, so a different instance with
                                // the same code still shows as picked. With no current language,
                                // no row is selected. The row and its radio button send the same
                                // action.
                                RadioButton(
                                    selected = language.code == state.currentLanguage?.code,
                                    onClick = { onAction(UpdateLanguage(language)) },
                                )
                                Text(language.name)
                            }
                        }
                    }
                }
            }
            // The button stays disabled until some language is current. The permission flag it
            // sends is the value read at the last composition.
            Button(
                onClick = { onAction(SaveLanguageSelection(pushNotificationsEnabled)) },
                enabled = state.currentLanguage != null,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(stringResource(R.string.language_selection_continue))
            }
        }
    }
}
