package app.forms.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.auth.flow.AuthSessionRepository
import com.branelor.forms.ui.models.FormItemUI
import formsapi.FormsApi
import formsapi.FormsResponseMapper

/**
 * One run of a forms list: the forms API's pages of the user's forms of [status] matching [query]
 * (20 a page; a shorter page is the last).
 */
class FormsPagingSource(
    private val api: FormsApi,
    private val authRepository: AuthSessionRepository,
    private val mapper: FormsResponseMapper,
    private val query: String?,
    private val status: String?,
) : PagingSource<Int, FormItemUI>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FormItemUI> {
        val page = params.key ?: 1
        return try {
            val response = api.getForms("Bearer " + authRepository.userToken, status, query, page, PAGE_SIZE)
            val forms = response.body()?.get()
            if (!response.isSuccessful || forms == null) {
                LoadResult.Error(IllegalStateException("forms not loaded: ${response.code()}"))
            } else {
                LoadResult.Page(
                    forms.map(mapper::invoke),
                    prevKey = null,
                    nextKey = if (forms.size < PAGE_SIZE) null else page + 1,
                )
            }
        } catch (e: java.io.IOException) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, FormItemUI>): Int? = null

    companion object {
        const val PAGE_SIZE = 20
    }
}

/**
 * Makes the forms lists' paging sources; [setQuery] changes the search text and status (a tab's
 * "pending" or "completed") and invalidates the current source, so the list loads again.
 */
class FormsDataSourceFactory(
    private val api: FormsApi,
    private val authRepository: AuthSessionRepository,
    private val mapper: FormsResponseMapper,
) {
    private var query: String? = null
    private var status: String? = null
    private var dataSource: FormsPagingSource? = null

    fun create(): FormsPagingSource = FormsPagingSource(api, authRepository, mapper, query, status).also { dataSource = it }

    fun setQuery(query: String?, status: String) {
        this.query = query
        this.status = status
        dataSource?.invalidate()
    }
}
