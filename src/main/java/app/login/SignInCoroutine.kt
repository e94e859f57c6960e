package app.login

import app.classes.model.HomeDestination
import app.auth.flow.recordDevice
import app.util.isTrue
import app.util.orFalse
import app.state.ClassInfoState as Event
import com.branelor.app.R
import outcome.ApiFailure
import outcome.Outcome
import outcome.Success
import result.safeApiCall
import result.LoadingState as Loading
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

/**
 * Runs sign-in in three stages; a failure in any stage shows the error and stops, so later stages
 * never run.
 */
internal suspend fun LoginViewModel.signInCoroutine(username: String) {
    val authRepository = this@signInCoroutine.authRepository
    try {
        // The client's mobile settings set the rooms flags before the class's sections are built
        // from them (selectInitialClass below).
        mobileSettingsResultHandler(safeApiCall {
            authRepository.api.getMobileSettings("Bearer " + authRepository.userToken, authRepository.userState.value.client)
        })
        when {
            // Staff accounts are rejected here: the event is emitted, loading stops, and the
            // session and preferences are cleared before returning.
            authRepository.userState.value.roomsRole == "staff" -> {
                _staffLoginEvent.emit(Event(Any(), false))
                if (_loadingFlag.value.isTrue()) {
                    _loadingFlag.value = false
                }
                authRepository.logout2()
                authRepository.preferences.clear()
                return@signInCoroutine
            }

            authRepository.userState.value.isGuardian() -> {
                val wards = getGuardianWardsListUseCase.fetch().first()
                if (wards !is Outcome.Success) {
                    // Throwing here is caught below, so a failed ward lookup ends sign-in with
                    // this message.
                    error(resolveString(R.string.guardian_wards_error))
                }
                for (ward in wards.data) {
                    // Waits for each ward's first non-Loading emission, so wards load one after
                    // another, not in parallel.
                    classesRepository.loadClass(ward.id)
                        .onEach { onWardClassesLoaded(it) }
                        .filterNot { it is Loading<*> }
                        .first()
                }
                // Only the side effects of the success branch matter; the mapped result is discarded.
                val wardSelection = when (val currentWard = getCurrentWardUseCase.wardsFlow().filterNotNull().first()) {
                    is ApiFailure -> currentWard
                    is Success -> {
                        // Only a successful current-ward lookup sets the ward id, clears the
                        // stored class id and selects the first of the ward's classes; a failure
                        // is kept but not acted on.
                        classesRepository.setCurrentWardId(currentWard.value.id)
                        classesRepository.deleteClassId()
                        classesRepository.getWardClasses(currentWard.value.id)
                        classesRepository.selectInitialClass()
                        Success(Unit)
                    }
                }
            }

            // A user type other than the expected one is logged out before the error, so no
            // session remains.
            authRepository.userState.value.roomsRole != expectedUserType -> {
                authRepository.logout2()
                error(resolveString(R.string.login_single_login_not_allowed))
            }

            else -> {
                // Suspends until the class load gives its first non-Loading result, then clears
                // the stored class id and selects the first class.
                classesRepository.loadClass(null)
                    .onEach { onClassesLoaded(it) }
                    .filterNot { it is Loading<*> }
                    .first()
                classesRepository.deleteClassId()
                classesRepository.selectInitialClass()
            }
        }
    } catch (e: Exception) {
        showError(e.message ?: "", true)
        return@signInCoroutine
    }
    try {
        val result = initRoomsFlagsUseCase.getUser()
        // On failure the user is logged out before throwing, so the flags are never applied.
        if (result !is Outcome.Success) {
            authRepository.logout2()
            error(resolveString(R.string.rooms_flags_error))
        }
        result.data.let { roomsFlags ->
            analytics.setUserIdentity(
                visitorId = roomsFlags.id,
                roomsRole = authRepository.userState.value.roomsRole,
                languagePreference = authRepository.userState.value.locale.language
            )
            flagManager.identify(
                userId = roomsFlags.id,
                clientId = authRepository.userState.value.client.toString(),
                entityType = authRepository.userState.value.roomsRole
            )
        }
    } catch (e: Exception) {
        showError(e.message ?: "", true)
        return@signInCoroutine
    }

    try {
        // Only reached after the user's role stage and the flags stage both succeed.
        val result = getRoomsUser.getUser()
        if (result !is Outcome.Success) {
            authRepository.logout2()
            error(resolveString(R.string.rooms_user_error))
        }
        authRepository.resetLoginState()
        when {
            // Credentials are remembered only for a non-blank username with the remember box
            // checked; otherwise both stored values are reset.
            username.isNotBlank() && rememberMe.value.orFalse() -> {
                authRepository.preferences.putBoolean(
                    "remember_me", true
                )
                authRepository.preferences.putString(
                    "remembered_email",
                    username
                )
            }

            else -> {
                authRepository.preferences.putBoolean(
                    "remember_me",
                    false
                )
                authRepository.preferences.putString(
                    "remembered_email",
                    ""
                )
            }
        }


        // A user with terms of use to accept gets the terms step (loginResult); the others go on
        // to the language step or a section.
        if (authRepository.userState.value.pendingTermsOfUse) {
            _loadingFlag.value = false
            authRepository.loginResult.value = Event(true, false)
        } else {
            finishSignIn()
        }
        // The device is recorded for the user before the chat config loads.
        safeApiCall { authRepository.recordDevice(authRepository.userIdState.value) }
        loadDnsUrlsUseCase.loadChatConfig()
    } catch (error: Exception) {
        showError(error.message ?: "", true)
        return@signInCoroutine
    }
}

/**
 * The sign-in's steps after the terms: with no language chosen yet the language step comes
 * first (termsPendingState; LanguageViewModel then logs in); otherwise the user enters a section.
 */
internal fun LoginViewModel.finishSignIn() {
    if (!sharedPreferencesManager.getBoolean(
            "key_language_preference",
            false
        )
    ) {
        authRepository.termsPendingState.value = true
    } else {
        // Keeps the last section unless it is LOGIN; guardians then default to
        // NOTIFICATIONS_CENTER, others to STREAMS.
        classesRepository.selectSection(
            destination = classesRepository.selectedSectionType.takeIf { it != HomeDestination.LOGIN }
                ?: if (authRepository.userState.value.isGuardian())
                    HomeDestination.NOTIFICATIONS_CENTER else HomeDestination.STREAMS
        )
        authRepository.logIn(hasNotificationPermission)
    }
}
