/*
 * Sets phonePrimaryLogin from the phone_primary_login setting of the config subscription.
 */
package app.login

import app.utils.orFalse
import util.dataOrNull

class PhoneLoginFlagCollector(private val viewModel: LoginViewModel) {
    suspend operator fun invoke() {
            val subscriptions = viewModel.getSubscriptionsUseCase
                .getSubscriptions()
                .dataOrNull()?.configSubscription

            // With no subscription data the flag keeps its current value, and a setting that is
            // not a Boolean fails the cast.
            subscriptions?.let {
                viewModel.phonePrimaryLogin.value =
                    (subscriptions.settings["phone_primary_login"] as Boolean?).orFalse()
            }
        }
}
