package meta

import com.branelor.api.models.MetaResponse

/** The page count of a list response's meta: its last page, 1 when absent. */
object MetaMapper {
    fun map(meta: MetaResponse?): Int = meta?.lastPage ?: 1
}
