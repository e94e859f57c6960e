/*
 * Loads dining data from DiningApi and wraps it in ClassSomeId results. Both methods call the same
 * api.fetch. fetchMeta maps only the meta block, while fetchMenus also builds dated DiningMenuItem
 * values and the last page number. Coroutine cancellation is rethrown. Any other exception, an
 * unsuccessful status or a null body all produce the same Failure(ClassSettingsIdle), so callers
 * cannot tell these cases apart.
 */
package app.dining

import app.dining.api.DiningApi
import app.dining.mapper.ValsaLinMapper
import app.dining.model.DiningMenuItem
import app.dining.model.DiningMenus
import app.dining.model.DiningMeta
import app.util.toLongId
import data.result.ClassSettingsIdle
import data.result.ClassSomeId
import data.result.Failure
import data.result.Success
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class DiningRepository @Inject constructor(
    private val api: DiningApi,
    private val mapper: ValsaLinMapper,
) {

    /**
     * Asks for page 1 with one item per page and reads only body.meta, ignoring any menus in that
     * reply.
     */
    suspend fun fetchMeta(locationTypeId: Long): ClassSomeId<DiningMeta> {
        val response = try {
            api.fetch(locationTypeId, menuId = null, page = 1, perPage = 1)
        } catch (e: CancellationException) {
            // Caught before the generic Exception so a cancelled coroutine stops instead of
            // turning into a Failure.
            throw e
        } catch (e: Exception) {
            // Any other thrown error, including a network one, becomes the same Failure as an
            // unsuccessful response.
            return Failure(ClassSettingsIdle)
        }
        return if (response.isSuccessful) {
            val body = response.body()
            if (body != null) Success(mapper.map(body.meta)) else Failure(ClassSettingsIdle)
        } else {
            Failure(ClassSettingsIdle)
        }
    }

    suspend fun fetchMenus(
        locationTypeId: Long,
        menuId: Long?,
        page: Int?,
        perPage: Int?,
    ): ClassSomeId<DiningMenus> {
        val response = try {
            api.fetch(
                locationTypeId = locationTypeId,
                menuId = menuId,
                page = page,
                perPage = perPage
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return Failure(ClassSettingsIdle)
        }

        return if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                // Menus whose name is not a yyyy-MM-dd date are skipped.
                val menus = body.menus?.mapNotNull { menu ->
                    menu.name?.let { dateString ->
                        val date = try {
                            // A null name skips the menu before parsing. A name such as "Week 3"
                            // throws here, becomes null, and the menu is dropped by mapNotNull.
                            LocalDate.parse(
                                dateString, DateTimeFormatter.ofPattern("yyyy-MM-dd")
                            )
                        } catch (e: Exception) {
                            null
                        }
                        date?.let {
                            // Missing meal texts become empty strings, so every kept item has
                            // non-null meals.
                            DiningMenuItem(
                                id = menu.id.toLongId(),
                                breakfast = menu.breakfast ?: "",
                                lunch = menu.lunch ?: "",
                                dinner = menu.dinner ?: "",
                                date = it
                            )
                        }
                    }
                } ?: emptyList()

                // A null menus list still gives Success with an empty list. The last page is read
                // from pagination, which may itself be null.
                Success(
                    DiningMenus(
                        menus,
                        mapper.pageNumberParser.getLastPage(body.meta?.pagination),
                        mapper.map(body.meta)
                    )
                )
            } else {
                Failure(ClassSettingsIdle)
            }
        } else {
            Failure(ClassSettingsIdle)
        }
    }
}
