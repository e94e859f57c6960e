package app.suspend.batch

import data.result.ApiResponse
import data.result.Success
import kotlinx.coroutines.sync.withLock

class FetchCacheContinuation(private val processor: BatchProcessor, private val age: Long) {
    /**
     * Only a null value triggers the fetch. A non-null list, even an empty one, is wrapped without
     * any remote call.
     */
    suspend operator fun invoke(value: List<Any>?): Any? {
        // A list that is already present is returned as a success
        if (value != null) {
            return Success(value)
        }

        // Otherwise fetch remotely under the lock; a response that passes the check is returned,
        // any other one has its data stored locally and null is returned
        return processor.mutex.withLock {
            // Holding the processor's mutex keeps this fetch and save from interleaving with save
            // or update.
            val result: ApiResponse<List<Any>, String> = processor.remote.fetch(age)
            if (com.bumptech.glide.c_2.A0(result)) {
                result
            } else {
                processor.local.save(result.data)
                null
            }
        }
    }

}
