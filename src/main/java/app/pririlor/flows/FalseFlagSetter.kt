/*
 * Clears the view model's loading flag by emitting false into it.
 */
package app.pririlor.flows

suspend fun DashboardViewModel.emitFalseInProgressFlag() = loading.emit(false)
