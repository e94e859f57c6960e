/*
 * Holds the dependencies and LiveData for the announcement detail screen. The loading,
 * seen-marking, analytics and translation work is done by AnnouncementViewTracker and
 * AnnouncementTranslator. Those classes read this view model's public fields and write its mutable
 * LiveData directly.
 */
package app.announcements.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.impl.WorkManagerImpl
import app.attachments.ui.PostMapper
import app.audio.DispatchersProvider
import app.classes.api.ClassesStateManager
import app.telemetry.AmplitudePlugin
import common.BaseViewModel
import domain.AnnouncementDetailsUseCase
import kotlinx.coroutines.launch
import locale.ClassIdFetcher
import locale.GetDefaultLocaleUseCase
import app.bindingadapters.AnnouncementRepository
import streams.ui.AnnouncementUI

class AnnouncementDetailViewModel(
    val announcementDetailsUseCase: AnnouncementDetailsUseCase,
    val dispatchersProvider: DispatchersProvider,
    val mapper: PostMapper,
    val dispatcher: DispatchersProvider,
    val workManager: WorkManagerImpl,
    val translatePostUseCase: AnnouncementRepository,
    val getCurrentLocaleUseCase: ClassIdFetcher,
    val getDefaultLocaleUseCase: GetDefaultLocaleUseCase,
    val analytics: AmplitudePlugin,
    val classRepository: ClassesStateManager,
) : BaseViewModel() {

    val mutableSeenState = MutableLiveData<AnnouncementUI>()
    /**
     * Both names refer to the same object. It holds the mapped announcement the tracker loaded,
     * and the callback reads its attachments to resolve viewer indices.
     */
    val seenState: MutableLiveData<AnnouncementUI> = mutableSeenState

    val mutableTranslationState = MutableLiveData<Boolean>()
    /**
     * Set to true by the tracker when the details use case returns AnnouncementDetailsError;
     * nothing else in the shown code writes it.
     */
    val translationState: MutableLiveData<Boolean> = mutableTranslationState

    val mutableNotificationState = MutableLiveData<String>()
    /**
     * Receives the translated text from AnnouncementTranslator through postValue.
     */
    val notificationState: MutableLiveData<String> = mutableNotificationState

    /**
     * Loads announcement [announcementId] (for ward [wardId]; null for the user's own) into
     * [seenState], then translates it, marks it seen and logs the view (AnnouncementViewTracker).
     */
    fun getAnnouncement(announcementId: String, wardId: String?) {
        // Each call starts a new coroutine with a fresh tracker, and calls are not deduplicated.
        // Repeating a call reloads the announcement, enqueues seen-marking again and logs another
        // view.
        viewModelScope.launch {
            AnnouncementViewTracker(this@AnnouncementDetailViewModel, announcementId, wardId).onAnnouncementLoaded()
        }
    }
}
