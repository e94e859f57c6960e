package app.school.usecase

import app.school.model.SchoolSection
import app.suspend.batch.BatchProcessor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class SchoolCacheFlow(
    private val repository: BatchProcessor
) {

    var lastUpdated: Long = 0

    fun observeSchools(): Flow<SchoolSection> {
        // Builds on the current section held in storage; nothing is emitted while none is chosen.
        val schoolSummaryFlow = repository.local.schoolCache.current.asStateFlow()
        return schoolSummaryFlow
            .filterNotNull()
    }

    operator fun invoke(): Flow<SchoolSection> = observeSchools()

    suspend fun fetchSchools(): SchoolSection {
        // Suspends until the flow emits once, then returns that snapshot and cancels the
        // collection.
        return observeSchools().first()
    }
}
