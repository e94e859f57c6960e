/*
 * Calls the PagesService held in the router's remoteDataSource for single entities, entity lists
 * and entity details. Each call casts remoteDataSource to PagesService, so a router holding
 * another kind of source throws ClassCastException. Responses that fail the c_2.D0 check become a
 * data-less ErrorResult, and those that pass are cast to Success to read their data.
 */
package app.remote

import app.ui.binding3.FeedRouter
import com.bumptech.glide.c_2
import data.result.Success
import pagesservice.PagesService
import results.ErrorResult
import results.SuccessResult

/**
 * type is fixed at construction and picks the endpoint for every fetchEntity call on this
 * instance.
 */
class PagesRemoteDataSource(private val type: Int, private val repository: FeedRouter) {
    // type 0 uses the plain entity call, every other type the related one
    suspend fun fetchEntity(currentSchoolId: String) =
        when (type) {
            0 -> {
                (repository.remoteDataSource as PagesService).fetchEntity(currentSchoolId)
            }
            else -> (repository.remoteDataSource as PagesService).fetchRelatedEntity(currentSchoolId)
        }.let { response ->
            if (!c_2.D0(response)) ErrorResult() else SuccessResult((response as Success<*>).data)
        }

    /**
     * startDate, endDate and ids are forwarded unchanged, and type plays no part here.
     */
    suspend fun fetchEntityList(startDate: String, endDate: String, ids: ArrayList<String>) =
        (repository.remoteDataSource as PagesService).fetchEntityList(startDate, endDate, ids).let { response ->
            if (!c_2.D0(response)) ErrorResult() else SuccessResult((response as Success<*>).data)
        }

    /**
     * entityDetailsFetchParameters is passed through as one string in third position, after the
     * school and entity ids.
     */
    suspend fun fetchEntityDetails(currentSchoolId: String, entityId: String, entityDetailsFetchParameters: String) =
        (repository.remoteDataSource as PagesService).fetchEntityDetails(
            currentSchoolId,
            entityId,
            entityDetailsFetchParameters
        ).let { response ->
            if (!c_2.D0(response)) ErrorResult() else SuccessResult((response as Success<*>).data)
        }
}
