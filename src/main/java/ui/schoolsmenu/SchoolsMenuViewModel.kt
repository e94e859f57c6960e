package ui.schoolsmenu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import app.school.model.School
import app.school.usecase.GetSchoolsUseCase
import app.school.usecase.SetCurrentSchoolUseCase
import app.suspend.batch.BatchProcessor
import app.ui.controls.NavigationViewModel
import config.AppConfig
import app.school.usecase.GetCurrentSchoolUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import sytalix.details.ObserverFunctionAdapter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import model.FeedUiState
import preferences.SharedPreferencesManager

/**
 * The schools menu's view model (shared by the activity's sheets): the district's schools with the
 * user's favourites, the current school's id, subscribe mode and the favourite toggles not stored
 * yet.
 */
@HiltViewModel
 class SchoolsMenuViewModel : NavigationViewModel {
    val sharedPreferencesManager: SharedPreferencesManager

    val setCurrentSchool: SetCurrentSchoolUseCase

    /** Stores a school's favourite mark on the device (BatchProcessor.update). */
    val setSchoolFavourite: BatchProcessor
    val pendingFavourites: ArrayList<FeedUiState>
    val schools: LiveData<List<FeedUiState>>

    val schoolsMediator: MediatorLiveData<List<FeedUiState>>
    val refreshTrigger: MutableLiveData<Boolean>
    val currentSchool: LiveData<Long>
    val subscribeStateFlow: MutableStateFlow<Boolean>

    val subscribeState: MutableStateFlow<Boolean>

    /** The main list's schools. */
    val organizationsListLiveData: LiveData<List<FeedUiState>>

    /** The subscribe list's schools. */
    val searchHintDetailsLiveData: LiveData<List<FeedUiState>>

    /** Whether the subscribe button shows: while not in subscribe mode. */
    val isSubscribeVisibleLiveData: LiveData<Boolean>

    // ── Constructor ────────────────────────────────────────────────────────
     @Inject constructor(
        sharedPreferencesManager: SharedPreferencesManager,
        getSchoolsUseCase: GetSchoolsUseCase,
        getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
        setSchoolFavourite: BatchProcessor,
        setCurrentSchool: SetCurrentSchoolUseCase
    ) : super() {
        this.sharedPreferencesManager = sharedPreferencesManager
        this.setSchoolFavourite = setSchoolFavourite
        this.setCurrentSchool = setCurrentSchool
        // Holds favourite toggles until the done action stores them and then clears the list.
        this.pendingFavourites  = ArrayList<FeedUiState>()
        // Each school is marked favourite from the device's favourites, again after each change.
        this.schools = combine(
            AppConfig.toFlow(getSchoolsUseCase.observeSchools()),
            setSchoolFavourite.local.preferences.observeFavouriteSchoolIds()
        ) { schools, favourites -> schools.map { it.toFeedUiState(it.id in favourites) } }.asLiveData()

        this.schoolsMediator = MediatorLiveData()
        // The initial true value lets switchMap build the schools source as soon as the mediator
        // is active. Setting a new value rebuilds that source.
        val trigger = MutableLiveData(true)
        this.refreshTrigger = trigger


        @Suppress("UNCHECKED_CAST")
        val schoolsSource = trigger.switchMap(
            SchoolsViewModelMapper(this, 0) as (Boolean) -> LiveData<List<FeedUiState>>
        )
        @Suppress("UNCHECKED_CAST")
        val schoolsObserver = ObserverFunctionAdapter(3, SchoolsViewModelMapper(this, 1) as (Any?) -> Unit)
        // Each emitted list reaches schoolsMediator through mapper action 1. Sources are observed
        // only while the mediator has active observers.
        this.schoolsMediator.addSource(schoolsSource, schoolsObserver)

        this.currentSchool = getCurrentSchoolUseCase.execute().map { it.id }.asLiveData()

        // One flow backs both properties, so a write through either is seen through both. It
        // starts as false, so the subscribe state is off at first.
        val subscribeState: MutableStateFlow<Boolean> = MutableStateFlow(false)
        this.subscribeStateFlow = subscribeState
        this.subscribeState = subscribeState
        this.organizationsListLiveData = schoolsMediator
        this.searchHintDetailsLiveData = schools
        this.isSubscribeVisibleLiveData = subscribeState.map { !it }.asLiveData()
    }

}

/** A school as the schools menu shows it. */
fun School.toFeedUiState(isFavourite: Boolean): FeedUiState =
    FeedUiState(id, name, avatarUrl, sortOrder, isFavourite, isMyOrganization)
