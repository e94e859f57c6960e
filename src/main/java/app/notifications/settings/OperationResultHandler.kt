/*
 * On Success, copies the subscription items and the subscribed status from one use-case call into
 * the view model's state flows.
 */
package app.notifications.settings

import results.Success

suspend fun NotificationsSettingsViewModel.handleSubscriptionResult(){
    when(val result = subscriptionsUseCase.execute()){
        is Success-> {
            subscriptionsState.value = result.data.subscriptions.items
            isSubscribedState.value = result.data.status.subscribed
        }
        else-> TODO("Show Error")

    }
}
