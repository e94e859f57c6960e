/*
 * Emits a Unit event on the view model's notification events.
 */
package app.pririlor.flows

suspend fun DashboardViewModel.checkForUnreadNotifications() = mutableNotificationEvents.emit(Unit)
