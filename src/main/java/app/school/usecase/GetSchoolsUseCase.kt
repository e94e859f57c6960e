/*
 * Turns the current school id held in the school cache into a stream of school lists. Each id
 * triggers a reload, consecutive equal results are dropped, and items named "All" are stripped
 * from every section before the list is wrapped in an outcome. fetchSchools returns the first such
 * outcome.
 */
package app.school.usecase

import app.school.model.School
import data.result.Failure
import app.data.result.Success
import outcome.ApiFailure
import outcome.Outcome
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
) {

    fun observeSchools(): Flow<Outcome<List<School>>> {
        val currentSchoolIdFlow = repository.local.schoolCache.currentSchoolId.asStateFlow()
        // mapLatest cancels a load still running when a new id arrives, so only the newest id's
        // result passes on.
        return currentSchoolIdFlow
            .mapLatest { SchoolsByIdFlow(repository, schoolId)(it) }
            .distinctUntilChanged()
            .mapLatest { result ->
                // Drops the "All" item from every dining tab of every school
                when (result) {
                    is Failure<*> -> ApiFailure()
                    is Success -> {
                        // For example, a section with items All and Pizza keeps only Pizza, while
                        // section order and all other fields are copied unchanged.
                        val cleanedData = result.data.map { feedUiState ->
                            feedUiState.copy(
                                sections = feedUiState.sections.map { diningTab ->
                                    diningTab.copy(items = diningTab.items.filterNot { it.name == "All" })
                                }
                            )
                        }

                        Outcome.Success(cleanedData)
                    }
                }
            }
    }

    suspend fun fetchSchools(): Outcome<List<School>> {
        return observeSchools().first()
    }

}
