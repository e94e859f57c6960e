package app.dining.section

import api.ApiCall
import app.dining.model.DiningMenus

/** Loads a page of the current dining section's menus, of one meal ([mealId], null: all). */
interface SectionLoader {
    suspend fun loadSection(mealId: Long?, page: Int?, perPage: Int?): ApiCall<DiningMenus>
}
