package app.school.usecase

import app.data.outcome.Outcome
import app.suspend.batch.BatchProcessor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

class SchoolCacheFlow(
    private val repository: BatchProcessor
) {

    var lastUpdated: Long = 0

    fun observeSchools(): Flow<Outcome> {
        // Builds on the cached school summaries held in storage.
        val schoolSummaryFlow = repository.storage.schoolCache.schools.asStateFlow()
        return schoolSummaryFlow
            .observe()
    }

    suspend fun fetchSchools(): Outcome {
        // Suspends until the flow emits once, then returns that snapshot and cancels the
        // collection.
        return observeSchools().first()
    }
}
