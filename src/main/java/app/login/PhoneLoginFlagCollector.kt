package app.login

class PhoneLoginFlagCollector(private val viewModel: LoginViewModel) {
    suspend operator fun invoke() {
            val subscriptions = viewModel.subscriptionsUseCase
                .load()
                .dataOrNull<SubscriptionData>()?.config

            // With no config loaded, phonePrimaryLogin keeps its old value.
            subscriptions?.let {
                // A missing or non-boolean flag counts as false.
                viewModel.phonePrimaryLogin.value =
                    (subscriptions.flags["phone_primary_login"] as Boolean?).orFalse()
            }
        }
}
