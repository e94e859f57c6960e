package app.chat.messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.chat.AttachmentItemUI
import app.chat.ChatRepository
import app.chat.ThreadUiMapper
import app.classes.api.ClassInfoState
import app.classes.api.ClassesStateManager
import app.compat.ChatMapper
import app.flags.RoomsFlags
import app.logging.Logger
import app.rooms.GetRoomsUser
import app.telemetry.CustomSystem
import app.ui.controls.NavigationViewModel
import app.utils.AppConfig
import app.ward.GetCurrentWardUseCase
import app.ward.WardUseCases
import app.analytics.params.DataDogViewMessagesSectionParams
import analytics.events.MessageAnalyticsTracker
import com.branelor.chat.provider.repository.remote.models.MercurySubscriptionDisconnectCommand
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ReportMessageViewModel(
    private val repository: ChatRepository,
    private val dataMapper: ChatMapper,
    private val mapper: ThreadUiMapper,
    private val classesRepository: ClassesStateManager,
    private val flagManager: RoomsFlags,
    private val getRoomsUser: GetRoomsUser,
    analytics: MessageAnalyticsTracker,
    getCurrentWardUseCase: GetCurrentWardUseCase
) : NavigationViewModel() {

    val selectedClassName: LiveData<String> = classesRepository.selectedClass
        .filterNotNull()
        .map { (it.data as ClassInfoState).name }
        .asLiveData()

    /**
     * Eagerly starts collecting at creation and starts with an empty title until all three flows
     * have emitted.
     */
    val state: StateFlow<String> = combine(
        AppConfig.successData(getRoomsUser.observe()),
        (getCurrentWardUseCase as WardUseCases).wardsFlow(),
        classesRepository.selectedClass
    ) { user, wards, selectedClass ->
        MessageTitleLambda.title(user, wards, selectedClass)
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        ""
    )

    val unreadCount: StateFlow<Int> =
        repository.unreadMessagesCount.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            0
        )

    init {
        // This reads the selected class synchronously at construction, so a class must already be
        // selected.
        val selectedClassId = (classesRepository.selectedClass.value.data as ClassInfoState).id
        val params = DataDogViewMessagesSectionParams(selectedClassId)
        analytics.tracker.track(
            "ViewMessagesSection",
            mapOf("ClassId" to params.classId, "ProductSection" to "Rooms"),
            CustomSystem.DATADOG
        )
    }

    /**
     * One failed send skips the rest of the unsubscribes, but the repository scope is still
     * cancelled afterwards.
     */
    override fun onCleared() {
        // Unsubscribe every open socket subscription, then stop the repository's coroutines
        try {
            repository.subscriptionIds.map { entry ->
                repository.sockets[entry.key]?.send(
                    Gson().toJson(MercurySubscriptionDisconnectCommand(identifier = entry.value))
                        .replace("\\\\n", "")
                )
                // The entry is removed after its send, so a socket whose send throws stays in the
                // map.
                repository.sockets.remove(entry.key)
            }
        } catch (e: Exception) {
            Logger.debug("Error Occurred : ${e.message}")
        }
        // Cancelling the repository's scope stops its coroutines even though the repository
        // outlives this model.
        repository.scope.cancel()
    }

    fun openThread(item: AttachmentItemUI) {
        val threadId = item.id
        // The read mark runs on IO without being awaited, so navigation can happen before it
        // finishes.
        viewModelScope.launch(Dispatchers.IO) {
            repository.markThreadAsRead(threadId)
        }
        val thread = mapper.map(item)
        navigate(
            ThreadNavArgs(thread, null)
        )
    }
}
