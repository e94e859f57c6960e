package sytalix.details

import androidx.paging.PagingData
import androidx.paging.filter
import app.config.AppConfig
import app.school.model.SchoolSection
import dining.DiningTab

/**
 * Filters paging data by the school setting first; the toggle filter applies only when that
 * setting is not disabled.
 */
class PagingFilterLambda(
    private val viewModel: FormV2ViewModel
) : suspend (PagingData<SchoolSection>, Boolean) -> PagingData<SchoolSection> {
    override suspend operator fun invoke(p1: PagingData<SchoolSection>, p2: Boolean): PagingData<SchoolSection> {
        var pagingData = p1
        val settingDisabled: Boolean? = viewModel.currentSchool.value?.settings?.isEnabled?.not()
        // A missing school or setting yields null, which counts as not disabled here.
        if (AppConfig.isTrue(settingDisabled)) {
            pagingData = pagingData.filter(SchoolSettingFilterLambda())
        } else if (p2) {
            pagingData = pagingData.filter(ToggleFilterLambda())
        }
        return pagingData
    }
}

/** Keeps the sections that are not forms: the school's setting turns its forms off. */
class SchoolSettingFilterLambda : suspend (SchoolSection) -> Boolean {
    override suspend fun invoke(p1: SchoolSection): Boolean =
        p1.tab != DiningTab.FORMS_V2 && p1.tab != DiningTab.FORMS_V2_DETAIL
}

/** Keeps the sections other than the forms list, which shows only while the school has forms. */
class ToggleFilterLambda : suspend (SchoolSection) -> Boolean {
    override suspend fun invoke(p1: SchoolSection): Boolean = p1.tab != DiningTab.FORMS_V2
}
