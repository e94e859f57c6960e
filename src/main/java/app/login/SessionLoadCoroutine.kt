/*
 * Loads the session by handing off directly to the auth repository.
 */
package app.login

private suspend fun LoginViewModel.sessionLoadCoroutine() {
    authRepository.load()
}
