/*
 * Sets the view model's loading flag by emitting true into it.
 */
package app.pririlor.flows

suspend fun DashboardViewModel.emitTrueInProgressFlag() = loading.emit(true)
