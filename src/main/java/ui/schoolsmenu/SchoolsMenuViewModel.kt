package ui.schoolsmenu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import app.school.usecase.DefaultSchoolIdUseCase
import app.school.usecase.GetSchoolsUseCase
import app.school.usecase.SetCurrentSchoolUseCase
import app.ui.controls.NavigationViewModel
import config.AppConfig
import app.bindingadapters.GetCurrentSchoolUseCase
import D1.CollectorAdapter
import sytalix.details.ObserverFunctionAdapter
import kotlinx.coroutines.flow.MutableStateFlow
import model.FeedUiState
import preferences.SharedPreferencesManager

 class SchoolsMenuViewModel : NavigationViewModel {
    val sharedPreferencesManager: SharedPreferencesManager

    val setCurrentSchool: SetCurrentSchoolUseCase

    val setSchoolFavourite: DefaultSchoolIdUseCase
    val pendingFavourites: ArrayList<FeedUiState>
    val schools: LiveData<List<FeedUiState>>

    val schoolsMediator: MediatorLiveData<List<FeedUiState>>
    val refreshTrigger: MutableLiveData<Boolean>
    val currentSchool: LiveData<Long>
    val subscribeStateFlow: MutableStateFlow<Boolean>

    val subscribeState: MutableStateFlow<Boolean>

    // ── Constructor ────────────────────────────────────────────────────────
     constructor(
        sharedPreferencesManager: SharedPreferencesManager,
        getSchoolsUseCase: GetSchoolsUseCase,
        getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
        setSchoolFavourite: DefaultSchoolIdUseCase,
        setCurrentSchool: SetCurrentSchoolUseCase
    ) : super() {
        this.sharedPreferencesManager = sharedPreferencesManager
        this.setSchoolFavourite = setSchoolFavourite
        this.setCurrentSchool = setCurrentSchool
        // Holds favourite toggles until the done action stores them and then clears the list.
        this.pendingFavourites  = ArrayList<FeedUiState>()
        this.schools = AppConfig.toFlow(getSchoolsUseCase.observeSchools()).asLiveData()

        this.schoolsMediator = MediatorLiveData()
        // The initial true value lets switchMap build the schools source as soon as the mediator
        // is active. Setting a new value rebuilds that source.
        val trigger = MutableLiveData(true)
        this.refreshTrigger = trigger


        @Suppress("UNCHECKED_CAST")
        val schoolsSource = trigger.switchMap(
            SchoolsViewModelMapper(this, 0) as (Boolean) -> LiveData<List<FeedUiState>>
        )
        val schoolsObserver = ObserverFunctionAdapter(3, SchoolsViewModelMapper(this, 1))
        // Each emitted list reaches schoolsMediator through mapper action 1. Sources are observed
        // only while the mediator has active observers.
        this.schoolsMediator.addSource(schoolsSource, schoolsObserver)

        this.currentSchool = CollectorAdapter(getCurrentSchoolUseCase.observeCurrentSchool(), 25).asLiveData()

        // One flow backs both properties, so a write through either is seen through both. It
        // starts as false, so the subscribe state is off at first.
        val subscribeState: MutableStateFlow<Boolean> = MutableStateFlow(false)
        this.subscribeStateFlow = subscribeState
        this.subscribeState = subscribeState
    }

}
