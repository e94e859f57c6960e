package app.school.remote

import app.athletics.AthleticsMapper
import app.school.api.SchoolApi
import app.school.model.FeedConfig
import app.school.model.School
import app.school.model.SchoolSection
import app.school.model.SchoolSettings
import app.school.model.SchoolStateDetails
import app.school.model.SectionItem
import data.result.ApiResponse
import data.result.Failure
import data.result.GenericError
import data.result.Success
import java.time.ZoneId
import kotlin.coroutines.cancellation.CancellationException

/**
 * The schools of an organization from the service; a failed call or an error status is
 * Failure(GenericError). A school or section missing its id or name is left out.
 */
class SchoolRemoteSource(
    private val api: SchoolApi,
    val mapper: AthleticsMapper,
) {
    suspend fun fetchSchools(organizationId: Long): ApiResponse<List<School>> {
        val response = try {
            api.getSchools(organizationId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return Failure(GenericError)
        }
        val body = response.body()
        if (!response.isSuccessful || body == null) return Failure(GenericError)
        val schools = body.schools.orEmpty().mapIndexedNotNull { index, dto ->
            val id = dto.id ?: return@mapIndexedNotNull null
            School(
                id = id,
                name = dto.name ?: return@mapIndexedNotNull null,
                avatarUrl = dto.avatarUrl,
                sortOrder = dto.sortOrder ?: index,
                isMyOrganization = dto.isMyOrganization == true,
                sections = dto.sections.orEmpty().mapNotNull { section ->
                    SchoolSection(
                        id = section.id ?: return@mapNotNull null,
                        schoolId = id,
                        name = section.name ?: return@mapNotNull null,
                        type = section.type.orEmpty(),
                        items = section.items.orEmpty().mapNotNull { item ->
                            SectionItem(
                                id = item.id ?: return@mapNotNull null,
                                name = item.name ?: return@mapNotNull null,
                            )
                        },
                        url = section.url.orEmpty(),
                    )
                },
                settings = dto.settings?.let { SchoolSettings(it.formsEnabled != false) },
                isDefault = dto.isDefault == true,
                stateDetails = dto.stateDetails?.let {
                    SchoolStateDetails(it.displayFormsTab == true, it.displayHomeTab == true, it.displayCombinedFeedTab == true, it.dismissed == true)
                } ?: SchoolStateDetails(),
                feedConfig = FeedConfig(dto.feedConfig?.enabled != false, dto.feedConfig?.combined == true),
                timeZone = dto.timeZone?.let { ZoneId.of(it) } ?: ZoneId.systemDefault(),
            )
        }
        return Success(schools.sortedBy { it.sortOrder })
    }
}
