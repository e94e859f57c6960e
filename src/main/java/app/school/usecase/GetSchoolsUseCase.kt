package app.school.usecase

import app.data.outcome.Outcome
import data.result.Failure
import app.data.result.Success
import app.data.result.toOutcome
import app.suspend.batch.BatchProcessor
import app.suspend.batch.SchoolsByIdFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

class GetSchoolsUseCase(
    private val schoolId: Long,
    private val repository: BatchProcessor
) : SchoolRepository {

    override fun observeSchools(): Flow<Outcome> {
        val currentSchoolIdFlow = repository.storage.schoolCache.currentSchoolId.asStateFlow()
        // mapLatest cancels a lookup still running when a newer current school id arrives, so only
        // the latest id's schools are emitted.
        return currentSchoolIdFlow
            .mapLatest(SchoolsByIdFlow(repository, schoolId))
            .distinctUntilChanged()
            .mapLatest { result ->
                // Drops the "All" item from every dining tab of every school
                val cleaned = when (result) {
                    is Failure -> result
                    is Success -> {
                        // Matching is by exact, case-sensitive name, so an item named "all" stays;
                        // Failure results pass through untouched.
                        val cleanedData = result.data.map { feedUiState ->
                            feedUiState.copy(
                                diningStates = feedUiState.diningStates.map { diningTab ->
                                    diningTab.copy(items = diningTab.items.filterNot { it.name == "All" })
                                }
                            )
                        }

                        Success(cleanedData)
                    }
                }
                cleaned.toOutcome()
            }
    }

    suspend fun fetchSchools(): Outcome {
        // Returns only the first cleaned emission, so the caller gets one snapshot rather than
        // later updates.
        return observeSchools().first()
    }

}
