/*
 * Fetches one page of forms from the remote API for the given domain, publication, token and
 * query. When the response reports success, it stores each returned form in the local router's
 * target cache under the form's id.
 */
package app.forms2

import app.ui.binding3.FeedRouter
import data.result.ApiResponse
import data.result.Success
import data.result.isSuccess

class FormsSyncer(
    private val remote: FormsApi,
    private val local: FeedRouter
) {

    suspend fun syncForms(
        domain: String,
        publication: Long,
        token: String,
        page: Int,
        pageSize: Int,
        query: String
    ): ApiResponse<*> {

        val response = remote.fetchForms(
            domain,
            publication,
            token,
            page,
            pageSize,
            query
        )

        if (response.isSuccess()) {
            val body = (response as Success).data

            val localList = local.target

            // Cache every fetched form by its id
            body.forms.forEach {
                localList.cache[it.id] = it
            }
        }

        // The caller gets the remote response unchanged, and a failed response leaves the cache
        // untouched.
        return response
    }
}
