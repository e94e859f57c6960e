/*
 * Adapts a DefaultLocaleProvider into a function that hands each LoginEvent to its add method.
 */
package app.sorting

import app.login.DefaultLocaleProvider
import app.login.LoginEvent

class AddItemFunctionReference(private val owner: DefaultLocaleProvider) : Function1<LoginEvent, Unit> {
    override fun invoke(event: LoginEvent) {
        owner.add(event)
    }
}
