package app.suspend.batch

import app.school.model.School
import data.result.ApiResponse
import data.result.Success
import data.result.isFailure
import kotlinx.coroutines.sync.withLock

class FetchCacheContinuation(private val processor: BatchProcessor, private val age: Long) {
    /**
     * Only a null value triggers the fetch. A non-null list, even an empty one, is wrapped without
     * any remote call.
     */
    suspend operator fun invoke(value: List<School>?): ApiResponse<List<School>>? {
        // A list that is already present is returned as a success
        if (value != null) {
            return Success(value)
        }

        // Otherwise fetch remotely under the lock; a response that passes the check is returned,
        // any other one has its data stored locally and null is returned
        return processor.mutex.withLock {
            // Holding the processor's mutex keeps this fetch and save from interleaving with save
            // or update.
            val result: ApiResponse<List<School>> = processor.remote.fetchSchools(age)
            if (result.isFailure()) {
                result
            } else {
                processor.local.save((result as Success).data)
                null
            }
        }
    }

}
