/*
 * Acts as the pagingSourceFactory lambda for a Pager, asking the view model's factories for a
 * paging source each time it is invoked.
 */
package app.notification.binding

import androidx.paging.PagingSource
import app.activity.ActivityFilter

class ActivityPagingSourceFactory(
    private val viewModel: NotificationCenterViewModel,
    private val activityType: ActivityFilter,
    private val communicationActivityType: Int
) : () -> PagingSource<Int, Any> {

    override fun invoke(): PagingSource<Int, Any> {
        // 0 builds an activity source, any other value a messages source.
        return when (communicationActivityType) {
            // PagingFlowBuilder passes 1 - kind here, so kind 1 reaches this branch and kind 0
            // reaches the messages branch.
            0 -> viewModel.activitiesPagingSourceFactory.create(activityType)
            else -> viewModel.messagesPagingSourceFactory.create(
                viewModel.getNotificationCenterMessagesUseCase,
                activityType
            )
        }
    }
}
