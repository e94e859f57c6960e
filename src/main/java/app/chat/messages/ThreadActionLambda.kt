/*
 * Acts as a no-argument function chosen by index: 0 sends ConfirmAction and 1 sends CancelAction
 * to the fragment's chat view model. Any other index only returns the WorkScheduler instance for
 * the fragment's context.
 */
package app.chat.messages

import app.work.scheduling.WorkScheduler
import com.branelor.chat.ui.MessagesThreadFragment

internal class ThreadActionLambda(
    private val index: Int,
    private val fragment: MessagesThreadFragment,
) : Function0<Any> {

    override fun invoke(): Any {
        return when (index) {
            0 -> {
                fragment.chatViewModel.onAction(ConfirmAction())
            }

            1 -> {
                fragment.chatViewModel.onAction(CancelAction())
            }

            else -> {
                WorkScheduler.getInstance(fragment.requireContext())
            }
        }
    }
}
