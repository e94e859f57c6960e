package app.subscriptions.manager

import app.subscriptions.SubscriptionRepository
import app.subscriptions.remote.SubscriptionsRemoteSource
import data.result.ApiResponse
import data.result.Success
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The district's subscriptions: read once from the service and then handed out from the cache
 * ([repository]) until [refresh] reads them again.
 */
class SubscriptionsManager(
    private val remoteSource: SubscriptionsRemoteSource,
    private val repository: SubscriptionRepository,
) {
    private val mutex = Mutex()

    /** The cached subscriptions; the first call (or one after a failed read) asks the service. */
    suspend fun getSubscriptions(): ApiResponse<subscriptions.Subscriptions> = mutex.withLock {
        if (repository.cache.config == null) {
            val fetched = remoteSource.fetchSubscriptions()
            if (fetched !is Success) return@withLock fetched
            repository.saveSubscriptions(fetched.data)
        }
        repository.loadSubscriptions()
    }

    /** Reads the subscriptions from the service again and caches them; a failure keeps the old ones. */
    suspend fun refresh(): ApiResponse<subscriptions.Subscriptions> = mutex.withLock {
        val fetched = remoteSource.fetchSubscriptions()
        if (fetched is Success) repository.saveSubscriptions(fetched.data)
        fetched
    }
}
