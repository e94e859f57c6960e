package app.subscriptions.manager

import app.subscriptions.SubscriptionRepository
import app.subscriptions.remote.SubscriptionsRemoteSource
import data.result.ApiResponse
import data.result.Success
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The district's subscriptions: read once from the service and then handed out from the cache
 * ([repository]), which the graph creates holding every subscription off.
 */
class SubscriptionsManager(
    private val remoteSource: SubscriptionsRemoteSource,
    private val repository: SubscriptionRepository,
) {
    private val mutex = Mutex()

    /** Whether the cache holds the service's answer (it starts with the graph's defaults). */
    private var fetched = false

    /** The cached subscriptions; the first call (or one after a failed read) asks the service. */
    suspend fun getSubscriptions(): ApiResponse<subscriptions.Subscriptions> = mutex.withLock {
        if (!fetched) {
            val fetchedData = remoteSource.fetchSubscriptions()
            if (fetchedData !is Success) return@withLock fetchedData
            repository.saveSubscriptions(fetchedData.data)
            fetched = true
        }
        repository.loadSubscriptions()
    }
}
