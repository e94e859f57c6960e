package app.attachments.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.auth.flow.AuthSessionRepository
import app.badge.BadgeType
import app.models.AuthServiceUser
import app.rooms.GetRoomsUser
import app.ui.controls.NavigationViewModel
import app.ward.GetCurrentWardUseCase
import app.ward.WardUseCases
import badges.graphql.BadgesNotifier
import classwork.ClassworkLoader
import classwork.ClassworkSession
import classworkmodels.ClassworkAssignment
import com.branelor.attachments.ui.models.AttachmentUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import streams.ClassworkFilter

/**
 * The classwork list's view model (ClassworkListFragment; Hilt view-model id 43): the selected
 * class's assignments paged by the selected tab's filter, the screen's title, the signed-in user
 * (the rows' buttons tell guardians apart) and the class's classwork badge, reset while the list loads.
 */
class ClassworkViewModel(
    authRepository: AuthSessionRepository,
    val classesRepository: ClassworkSession,
    val badgesNotifier: BadgesNotifier,
    getRoomsUser: GetRoomsUser,
    getCurrentWardUseCase: GetCurrentWardUseCase,
) : NavigationViewModel() {

    /** The selected tab: the index of its ClassworkFilter. */
    var selectedTab = 0

    /**
     * The class's assignments, the pages cached in viewModelScope. Each new paging source is built
     * for the selected tab's filter (app.text.style.BranchingLambda's case 22, an R8-merged group
     * out of the build, copied below).
     */
    val classworkItems: Flow<PagingData<ClassworkAssignment>> =
        Pager(PagingConfig(pageSize = 20, initialLoadSize = 20)) {
            classesRepository.filter = ClassworkFilter.entries[selectedTab]
            // BranchingLambda case 22: badges are reloaded each time a new loader is built.
            loadBadges()
            val classesRepository = classesRepository
            val filterName = classesRepository.filter.name
            val classesState = classesRepository.classesState
            val mapper = classesRepository.mapper
            val getClassworkUseCase = classesRepository.getClassworkUseCase
            // The filter name is read once here, so a later filter change needs a new loader.
            val loader = ClassworkLoader(mapper, getClassworkUseCase, filterName, classesState)
            classesRepository.loader = loader
            loader
        }.flow.cachedIn(viewModelScope)

    /** The selected class; a change of class loads its classwork. */
    val classesFlow = classesRepository.classesState.classState.map { it.data }.distinctUntilChanged()

    /**
     * The screen's title: a guardian's current ward's name before the class's name, the class's
     * name for the others (app.chat.messages.MessageTitleLambda's kind 6, part 13, out of the
     * build, as the stream's title).
     */
    val classworkTitleLiveData: LiveData<String> = combine(
        getRoomsUser.observeUser(),
        (getCurrentWardUseCase as WardUseCases).wardsFlow(),
        classesRepository.classesState.classState,
    ) { user, ward, classInfo ->
        val current = (ward as? outcome.Outcome.Success<*>)?.data as? app.ward.model.Ward
        if (((user as? outcome.Outcome.Success<*>)?.data as? app.rooms.RoomsUserModel)?.hasNotificationsCenter() == true) {
            "${current?.let { "${it.firstName} ${it.lastName}" }.orEmpty()} | ${classInfo.data.name}"
        } else classInfo.data.name
    }.asLiveData()

    /** An attachment to download. */
    val downloadEvent = MutableLiveData<AttachmentUI>()

    /** The signed-in user. */
    val user: LiveData<AuthServiceUser> = authRepository.userState.asLiveData()

    /** Reloads the list from its first page (pull to refresh, a tab or a class selected). */
    fun swipeRefresh() {
        classesRepository.loader?.invalidate()
    }

    /** The user is looking at the class's classwork: its badge is reset. */
    fun loadBadges() {
        badgesNotifier.showBadge(classesRepository.classesState.classState.value.data.id, BadgeType.CLASSWORK.value, viewModelScope)
    }
}
