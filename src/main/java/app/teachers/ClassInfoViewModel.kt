/*
 * Holds the class info screen's state: the repository's class state shared eagerly, LiveData for
 * name, loading, error and teachers, a locale flag flow, and a title combined from user, ward and
 * class streams. Creating the model launches ScreenStateLoader in viewModelScope, which keeps
 * collecting class state for the model's lifetime.
 */
package app.teachers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.classes.api.ClassesStateManager
import locale.ClassIdFetcher
import repository.DataRepositoryHolder
import app.rooms.GetRoomsUser
import app.schools.mapping.Mapper
import app.threads.ThreadServiceHolder
import app.ui.controls.NavigationViewModel
import app.config.AppConfig
import app.classes.state.ClassInfoState
import app.classes.model.AttachmentData
import app.rooms.RoomsUserModel
import app.ward.model.Ward
import outcome.Outcome
import app.ward.GetCurrentWardUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ClassInfoViewModel(
    currentClassUseCase: DataRepositoryHolder,
    classesRepository: ClassesStateManager,
    getCurrentWardUseCase: GetCurrentWardUseCase,
    getCurrentUserUseCase: GetRoomsUser,
    val classInfoUseCase: ClassInfoUseCase,
    val teachersListUseCase: ThreadServiceHolder,
    val mapper: Mapper,
    val getCurrentLocale: ClassIdFetcher,
) : NavigationViewModel() {

    /**
     * Starts eagerly, so a value exists before any collector arrives; until the repository emits,
     * it holds empty AttachmentData and false.
     */
    val stateFlow = currentClassUseCase.repository.classState.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        ClassInfoState(
            AttachmentData(),
            false
        )
    )

    val nameState: MutableLiveData<String> = MutableLiveData("")
    /**
     * Each value property is the same object as its state property, not a read-only view, so
     * writes through either reach the same observers.
     */
    val nameValue = nameState

    val loadingState: MutableLiveData<Boolean> = MutableLiveData(false)
    val loadingValue = loadingState

    /**
     * Has no initial value, so observers receive nothing until the first setValue.
     */
    val errorState: MutableLiveData<Boolean> = MutableLiveData()
    val errorValue = errorState

    val statusState: MutableLiveData<List<Teacher>> = MutableLiveData(emptyList())
    val statusValue = statusState

    /**
     * The flow is cold, so each collector reruns LanguageFlagLoader, which emits one value and
     * then completes.
     */
    val languageFlow: Flow<Boolean> = flow {
        LanguageFlagLoader(this, this@ClassInfoViewModel)
    }

    /**
     * Recomputes the title whenever any of the three sources emits, but only after all three have
     * emitted at least once; until then it is an empty string.
     */
    val wardState = combine(
        AppConfig.successValues(getCurrentUserUseCase.observeUser()),
        getCurrentWardUseCase.wardsFlow(),
        classesRepository.classState
    ) { currentUserOption, wardList, classInfoOption ->
        statusCardTitle(currentUserOption, classInfoOption, wardList)
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        initialValue = ""
    )

    init {
        viewModelScope.launch {
            ScreenStateLoader(this@ClassInfoViewModel)
        }
    }

    /**
     * A guardian's title is the current ward's name before the class name ("Maya Reyes |
     * Algebra I"), the others' the class name alone: the words of
     * app.chat.messages.MessageTitleLambda.title (part 13, out of the build).
     */
    private fun statusCardTitle(user: RoomsUserModel, classInfo: ClassInfoState, ward: Outcome<Ward>?): String {
        // When there is no ward data, the prefix is empty, so the title becomes " | " followed by
        // the class name.
        return if (user.hasNotificationsCenter()) {
            val current = AppConfig.dataOrNull(ward)
            "${current?.let { "${it.firstName} ${it.lastName}" }.orEmpty()} | ${classInfo.data.name}"
        } else {
            classInfo.data.name
        }
    }
}
