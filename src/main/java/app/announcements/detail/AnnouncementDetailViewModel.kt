package app.announcements.detail

import analytics.events.MessageAnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.work.impl.WorkManagerImpl
import classes.ClassRepository
import com.branelor.rooms.streams.ui.models.StreamListItemUI
import common.BaseViewModel
import coroutines.DispatcherProvider
import domain.AnnouncementDetailsUseCase
import locale.GetCurrentLocaleUseCaseImpl
import locale.GetDefaultLocaleUseCaseImpl
import app.bindingadapters.AnnouncementRepository
import streams.StreamItemMapper

/**
 * Holds detail screen dependencies and three LiveData streams: loaded announcement, error flag and
 * translated text.
 */
class AnnouncementDetailViewModel(
    val announcementDetailsUseCase: AnnouncementDetailsUseCase,
    val dispatchersProvider: DispatcherProvider,
    val mapper: StreamItemMapper,
    val dispatcher: DispatcherProvider,
    val workManager: WorkManagerImpl,
    val translatePostUseCase: AnnouncementRepository,
    val getCurrentLocaleUseCase: GetCurrentLocaleUseCaseImpl,
    val getDefaultLocaleUseCase: GetDefaultLocaleUseCaseImpl,
    val analytics: MessageAnalyticsTracker,
    val classRepository: ClassRepository,
) : BaseViewModel() {

    val mutableSeenState = MutableLiveData<StreamListItemUI.AnnouncementUI>()
    /**
     * Both names point to one object, so a value posted through either is seen by observers of the
     * other.
     */
    val seenState: MutableLiveData<StreamListItemUI.AnnouncementUI> = mutableSeenState

    val mutableTranslationState = MutableLiveData<Boolean>()
    /**
     * Set to true when loading details fails with an error result.
     */
    val translationState: MutableLiveData<Boolean> = mutableTranslationState

    val mutableNotificationState = MutableLiveData<String>()
    /**
     * Carries translated body text; it stays empty when the locale matches the default or
     * translation fails.
     */
    val notificationState: MutableLiveData<String> = mutableNotificationState

}
