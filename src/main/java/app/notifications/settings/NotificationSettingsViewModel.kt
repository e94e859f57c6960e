package app.notifications.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.auth.flow.AuthSessionRepository
import app.common.ErrorMessage
import app.common.Resource
import app.common.SuccessMessage
import app.common.UiMessage
import app.notifications.model.SubscriptionItem
import app.notifications.usecase.GetNotificationGroupsUseCase
import app.preferences.SharedPreferencesManager
import app.school.usecase.GetSchoolsUseCase
import app.schools.mapping.Mapper
import app.subscriptions.usecase.GetSubscriptionsUseCase
import app.ui.controls.NavigationViewModel
import app.util.orZero
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import notification.subscription.CreateNotificationDeviceUseCase
import notification.subscription.ErrorCode
import notification.subscription.Failure
import notification.subscription.GroupSubscriptionUseCase

/**
 * ViewModel for observing and setting user's subscriptions to notification groups.
 */
internal class NotificationSettingsViewModel(
    private val mapper: Mapper,
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val authRepository: AuthSessionRepository,
    private val getSchoolsUseCase: GetSchoolsUseCase,
    private val getSubscriptionsUseCase: GetSubscriptionsUseCase,
    private val getNotificationGroupsUseCase: GetNotificationGroupsUseCase,
    private val groupSubscriptionUseCase: GroupSubscriptionUseCase,
    private val createNotificationDeviceUseCase: CreateNotificationDeviceUseCase
) : NavigationViewModel() {

    val schools = getSchoolsUseCase.observeSchools().distinctUntilChanged().asLiveData()

    /**
     * Login state of the current user.
     */
    private val authState = authRepository.loggedInState

    private val _subscriptionPlan = MutableLiveData<String>()
    val subscriptionPlan: LiveData<String> = _subscriptionPlan

    /**
     * Notification groups, grouped under their school's header item.
     */
    val notificationGroups = getNotificationGroupsUseCase.observeGroups().distinctUntilChanged()
        .map { groups -> groupBySchool(groups.map { mapper.map(it) }) }
        .asLiveData()

    /**
     * Collects observeSchools separately from schools, so it may trigger its own upstream
     * subscription.
     */
    val hasMultipleSchools = getSchoolsUseCase.observeSchools().distinctUntilChanged()
        .map { it.size > 1 }
        .asLiveData()

    private val _userEmail = MutableStateFlow("")
    val userEmail: StateFlow<String> = _userEmail

    private val _roomsChatEmailEnabled = MutableStateFlow(false)
    val roomsChatEmailEnabled: StateFlow<Boolean> = _roomsChatEmailEnabled

    private val _roomsAnnouncementsEmailEnabled = MutableStateFlow(false)
    val roomsAnnouncementsEmailEnabled: StateFlow<Boolean> = _roomsAnnouncementsEmailEnabled

    init {
        viewModelScope.launch {
            // collectLatest keeps only the newest user; a null user sets the email to an empty
            // string.
            authRepository.currentUser.collectLatest { user ->
                _userEmail.value = user?.email.orEmpty()
            }
        }
        viewModelScope.launch {
            authRepository.notificationPreferences.collectLatest { preferences ->
                _roomsChatEmailEnabled.value = preferences.any {
                    // Enabled only if a matching preference exists with enabled set; no
                    // preferences means false.
                    it.group == "rooms-chat" && it.channel == "email" && it.enabled
                }
                _roomsAnnouncementsEmailEnabled.value = preferences.any {
                    it.group == "rooms-announcements" && it.channel == "email" && it.enabled
                }
            }
        }
        viewModelScope.launch {
            // Loaded once at creation; on failure the plan LiveData stays without a value.
            val result = getSubscriptionsUseCase.getSubscriptions()
            if (result is Resource.Success) {
                _subscriptionPlan.value = result.data.plan.name
            }
        }
    }

    /**
     * Orders the [items] by school, each school's items preceded by a header item.
     * Schools without items are left out.
     */
    suspend fun groupBySchool(items: List<SubscriptionItem>): List<SubscriptionItem> {
        // Output order follows the order of the fetched schools, not of the items.
        val grouped = ArrayList<SubscriptionItem>()
        // Fetches schools on every call instead of using the observed flow; a failed fetch yields
        // an empty list, hiding all groups.
        val schools = getSchoolsUseCase.fetchSchools()
        if (schools !is Resource.Success) {
            return grouped
        }
        for (school in schools.data) {
            // Items whose schoolId matches no fetched school never appear in the result.
            val schoolItems = items.filter { it.schoolId == school.id }.takeIf { it.isNotEmpty() }
            if (schoolItems != null) {
                // Header item built from the school's name and id, placed before that school's
                // groups.
                grouped.add(SubscriptionItem(school.name, school.id))
                schoolItems.forEach { grouped.add(it) }
            }
        }
        return grouped
    }

    /**
     * Any non-success result gives an empty list, so callers cannot tell failure from no groups.
     */
    suspend fun getNotificationGroups(): List<SubscriptionItem> {
        val result = getNotificationGroupsUseCase.getGroups()
        return if (result !is Resource.Success) {
            emptyList()
        } else {
            result.data.map { mapper.map(it) }
        }
    }

    /**
     * Unsubscribes from the groups that are no longer selected and subscribes to the newly selected ones.
     */
    suspend fun updateSubscriptions(
        currentItems: List<SubscriptionItem>,
        selectedItems: List<SubscriptionItem>
    ): UiMessage {
        // NOT_FOUND means the device isn't registered; it is created and the new subscriptions retried.
        var deviceNotFound = false
        // Membership uses data equality, so an item counts as removed or added only if no equal
        // item exists in the other list.
        val removedItems = currentItems.filter { it !in selectedItems }
        val addedItems = selectedItems.filter { it !in currentItems }
        for (item in removedItems) {
            // Once the device is found missing, further calls are skipped because each would also
            // fail; the added items are retried below.
            if (deviceNotFound) continue
            val result = groupSubscriptionUseCase.setSubscription(item.id, false)
            if (result is Failure && result.code == ErrorCode.NOT_FOUND) {
                deviceNotFound = true
            }
        }
        for (item in addedItems) {
            if (deviceNotFound) continue
            val result = groupSubscriptionUseCase.setSubscription(item.id, true)
            if (result is Failure && result.code == ErrorCode.NOT_FOUND) {
                deviceNotFound = true
            }
        }
        if (deviceNotFound) {
            if (createNotificationDeviceUseCase.createDevice() !is Resource.Success) {
                return ErrorMessage(2132018116)
            }
            // After creating the device only the added items are retried; removals skipped once
            // NOT_FOUND was hit are not sent again, and any failure here aborts the rest.
            for (item in addedItems) {
                if (groupSubscriptionUseCase.setSubscription(item.id, true) is Failure) {
                    return ErrorMessage(2132018116)
                }
            }
        }
        // Passes zero when nothing was added, since orZero turns the null into 0.
        return SuccessMessage((if (addedItems.isNotEmpty()) 2132018151 else null).orZero())
    }
}
