package app.notifications.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.auth.flow.AuthSessionRepository
import app.common.ErrorMessage
import app.common.SuccessMessage
import app.common.UiMessage
import app.notifications.NotificationRepository
import app.notifications.model.SubscriptionItem
import app.preferences.SharedPreferencesManager
import app.school.usecase.GetSchoolsUseCase
import app.schools.mapping.Mapper
import app.subscriptions.manager.SubscriptionsManager as GetSubscriptionsUseCase
import app.ui.controls.NavigationViewModel
import app.util.orZero
import com.branelor.core.ui.models.IdName
import dagger.hilt.android.lifecycle.HiltViewModel
import data.outcome.Success
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import notification.group.GroupDto
import notification.subscription.CreateNotificationDeviceUseCase
import notification.subscription.ErrorCode
import notification.subscription.Failure
import notification.subscription.GroupSubscriptionUseCase
import notification.subscription.SyncNotificationGroupsUseCase
import notification.usecase.GetNotificationGroupsUseCase
import timber.log.Timber

/**
 * ViewModel for observing and setting user's subscriptions to notification groups.
 */
@HiltViewModel
internal class NotificationSettingsViewModel @Inject constructor(
    private val mapper: Mapper,
    val sharedPreferencesManager: SharedPreferencesManager,
    private val authRepository: AuthSessionRepository,
    private val getSchoolsUseCase: GetSchoolsUseCase,
    private val getSubscriptionsUseCase: GetSubscriptionsUseCase,
    private val getNotificationGroupsUseCase: GetNotificationGroupsUseCase,
    private val groupSubscriptionUseCase: GroupSubscriptionUseCase,
    private val createNotificationDeviceUseCase: CreateNotificationDeviceUseCase,
    private val syncNotificationGroupsUseCase: SyncNotificationGroupsUseCase,
    private val notificationRepository: NotificationRepository,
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
    val notificationGroups = getNotificationGroupsUseCase.observe().distinctUntilChanged()
        .map { groups -> groupBySchool((groups as? Success)?.data.orEmpty().map { map(it) }) }
        .asLiveData()

    /**
     * Collects observeSchools separately from schools, so it may trigger its own upstream
     * subscription.
     */
    val hasMultipleSchools = getSchoolsUseCase.observeSchools().distinctUntilChanged()
        .map { (it as? Success)?.data.orEmpty().size > 1 }
        .asLiveData()

    private val _userEmail = MutableStateFlow("")
    val userEmail: StateFlow<String> = _userEmail

    private val _roomsChatEmailEnabled = MutableStateFlow(false)
    val roomsChatEmailEnabled: StateFlow<Boolean> = _roomsChatEmailEnabled

    private val _roomsAnnouncementsEmailEnabled = MutableStateFlow(false)
    val roomsAnnouncementsEmailEnabled: StateFlow<Boolean> = _roomsAnnouncementsEmailEnabled

    /** Whether the rooms e-mail section (SettingsBinding's rows) shows: the district holds the rooms subscription. */
    @JvmField
    val navigation = MutableLiveData<Boolean>()

    /** The groups sheet's search text, as SearchQueryCoroutine copies it (the sheet opens with its search off: nothing runs it). */
    @JvmField
    val searchQuery = MutableStateFlow<String?>(null)

    init {
        viewModelScope.launch {
            // collectLatest keeps only the newest user; a null user sets the email to an empty
            // string.
            authRepository.userState.collectLatest { user ->
                _userEmail.value = user?.email.orEmpty()
            }
        }
        viewModelScope.launch {
            authRepository.servicesState.collectLatest { preferences ->
                _roomsChatEmailEnabled.value = preferences.any {
                    // Enabled only if a matching preference exists with enabled set; no
                    // preferences means false.
                    it.service == "rooms-chat" && it.channel == "email" && it.enabled
                }
                _roomsAnnouncementsEmailEnabled.value = preferences.any {
                    it.service == "rooms-announcements" && it.channel == "email" && it.enabled
                }
            }
        }
        viewModelScope.launch {
            // Loaded once at creation; on failure the plan LiveData stays without a value.
            val result = getSubscriptionsUseCase.getSubscriptions()
            if (result is data.result.Success) {
                _subscriptionPlan.value = result.data.mediaSubscription.settings["plan"]?.toString().orEmpty()
                navigation.value = result.data.roomsSubscription.isEnabled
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
        if (schools !is Success) {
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
        val result = getNotificationGroupsUseCase()
        return if (result !is Success) {
            emptyList()
        } else {
            result.data.map { map(it) }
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
            val result = groupSubscriptionUseCase.subscribe(item.id, false)
            if (result is Failure && result.failure == ErrorCode.NOT_FOUND) {
                deviceNotFound = true
            }
        }
        for (item in addedItems) {
            if (deviceNotFound) continue
            val result = groupSubscriptionUseCase.subscribe(item.id, true)
            if (result is Failure && result.failure == ErrorCode.NOT_FOUND) {
                deviceNotFound = true
            }
        }
        if (deviceNotFound) {
            if (createNotificationDeviceUseCase.createDevice() !is Success) {
                return ErrorMessage(2132018116)
            }
            // After creating the device only the added items are retried; removals skipped once
            // NOT_FOUND was hit are not sent again, and any failure here aborts the rest.
            for (item in addedItems) {
                if (groupSubscriptionUseCase.subscribe(item.id, true) is Failure) {
                    return ErrorMessage(2132018116)
                }
            }
        }
        // Passes zero when nothing was added, since orZero turns the null into 0.
        return SuccessMessage((if (addedItems.isNotEmpty()) 2132018151 else null).orZero())
    }

    private val _groups = MutableLiveData<List<String>>()

    /** The names of the groups the device is subscribed to. */
    val groupsLiveData: LiveData<List<String>> = _groups

    val schoolsLiveData
        get() = schools

    /** The user's time zone, as last saved (shown on the time zone row). */
    val timeZone = authRepository.timeZoneStore.flow.asLiveData()

    private val _errorFlow = MutableSharedFlow<UiMessage>(extraBufferCapacity = 1)
    val errorFlow: SharedFlow<UiMessage> = _errorFlow

    /** The last message shown to the user (the screen shows it). */
    val message = MutableLiveData<UiMessage>()

    private val _updateNotifications = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** True once enabling the notifications went through. */
    val updateNotifications: SharedFlow<Boolean> = _updateNotifications

    /** The groups the sheet opens with, their ids as known before it changes them. */
    private var shownGroups: List<SubscriptionItem> = emptyList()

    init {
        viewModelScope.launch { loadNotificationGroups() }
    }

    /** A group as a row of the list: its school's id, [SubscriptionItem.active] when the device is subscribed. */
    private suspend fun map(group: GroupDto) = SubscriptionItem(
        group.name, group.id, group.organizationId,
        group.id in notificationRepository.dataSource.getSubscribedGroups(),
    )

    /** The schools' groups for the sheet, each chosen ([GroupItem.isSelected]) when the device is subscribed to it. */
    suspend fun loadNotificationGroups(): List<GroupItem> {
        shownGroups = getNotificationGroups()
        _groups.value = shownGroups.filter { it.active }.map { it.name }
        return shownGroups.map { GroupItem(it.id, it.name, it.active) }
    }

    /** The sheet's entries. */
    fun buildGroupItems(items: List<GroupItem>): List<IdName> = items

    /** Subscribes the device to the [selected] groups and unsubscribes it from the others; the result is shown. */
    fun saveNotificationGroups(selected: List<IdName>) {
        viewModelScope.launch {
            val current = shownGroups.filter { it.active }.map { it.copy(active = false) }
            val chosen = shownGroups.filter { group -> selected.any { it.id == group.id } }.map { it.copy(active = false) }
            val result = updateSubscriptions(current, chosen)
            if (result is ErrorMessage) _errorFlow.emit(result) else message.value = result
            loadNotificationGroups()
        }
    }

    /** Registers the device and subscribes it to its first and default groups (on enabling notifications). */
    fun enableNotifications(enabled: Boolean) {
        viewModelScope.launch {
            if (!enabled) return@launch
            if (syncNotificationGroupsUseCase.subscribeGroups() is Success) {
                loadNotificationGroups()
                _updateNotifications.emit(true)
            } else {
                _errorFlow.emit(ErrorMessage(2132018116))
            }
        }
    }

    fun showError(error: UiMessage) {
        message.value = error
    }

    /** [source]: 1 the enable button, 2 the permission's answer, 3 "later". */
    fun logPushMessage(granted: Boolean, source: Int, groups: List<String>?) {
        Timber.d("Push permission granted=%s source=%d groups=%d", granted, source, groups?.size.orZero())
    }

    fun logLaunchEventNotificationSettings(groupCount: Int, notificationsEnabled: Int) {
        Timber.d("Notification settings: groups=%d enabled=%d", groupCount, notificationsEnabled)
    }
}

/** A notification group as the sheet lists it, [isSelected] when the device is subscribed. */
class GroupItem(id: Long, name: String, var isSelected: Boolean) : IdName(id, name)
