package app.notifications.settings

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import app.auth.flow.AuthSessionRepository
import app.classes.api.ClassesStateManager
import app.subscriptions.manager.SubscriptionsManager
import app.ui.controls.NavigationViewModel
import badges.graphql.BadgesNotifier
import data.result.Success
import com.branelor.media.settings.R
import dagger.hilt.android.lifecycle.HiltViewModel
import items.SelectableItem
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import locale.ClassIdSource

/**
 * The settings screen's (SettingsFragment, binding DetailBinding): the app's current language
 * (the language card's [selectedItem]), the cards' destinations, and logging out.
 */
@HiltViewModel
class NotificationsSettingsViewModel @Inject constructor(
    @JvmField val authAppRepository: AuthSessionRepository,
    private val getCurrentLocale: ClassIdSource,
    private val classesRepository: ClassesStateManager,
    private val badgesNotifier: BadgesNotifier,
    private val getSubscriptionsUseCase: SubscriptionsManager,
) : NavigationViewModel() {

    /**
     * Whether the account is on the free plan: its district holds neither the media nor the rooms
     * subscription (the server's). Such an account is sent to subscribe in place of the notification
     * settings.
     */
    var isFreeMiumAccount = false

    /**
     * Whether the notifications and privacy cards stay shown (false hides them: SettingsFragment's
     * VisibilityCoroutine); no file says when it is false, so nothing emits into it.
     */
    val eventFlow = MutableSharedFlow<Boolean>()

    /** The app's current language, by name. */
    @JvmField
    val selectedItem = MediatorLiveData<SelectableItem>()

    init {
        viewModelScope.launch { selectedItem.value = SelectableItem(0, getCurrentLocale.getLocale().name) }
        viewModelScope.launch {
            (getSubscriptionsUseCase.getSubscriptions() as? Success)?.data?.let {
                isFreeMiumAccount = !(it.mediaSubscription.isEnabled || it.roomsSubscription.isEnabled)
            }
        }
    }

    /** The privacy card: the terms of use the server serves (ConsultTermsOfUseFragment). */
    fun getPrivacyPolicy() = navigate(ActionOnlyNavDirections(R.id.consultTermsOfUseFragment))

    /** The notifications card: the push notification settings. */
    fun enableNotifications() = navigate(ActionOnlyNavDirections(R.id.notificationsSettingsFragment))

    /**
     * Ends the session as the rooms menu does: the sign-in state, token and preferences are cleared,
     * the badges forgotten, and the classes repository starts again at sign-in (MainActivity opens it).
     */
    fun logout() {
        viewModelScope.launch {
            authAppRepository.clearSession()
            badgesNotifier.clear()
            classesRepository.reset()
        }
    }
}
