/*
 * Reacts to a chosen dining section. It fetches the current section and stops there if the chosen
 * one matches it by both id and type. Outside the forms detail tab it switches the current school.
 * On that tab it loads the form by the section's id and navigates to the form's details screen.
 * When asked to notify, it pushes a fresh marker into pendingForm.
 */
package sytalix.details

import app.forms3.ActionFormsV2ListToFormV2DetailsFragment as FormDetailsDirection
import com.branelor.media.sytalix.details.models.FormV2UI
import models.FormV2
import result.Success
import sections.DiningState
import sections.DiningTab
import util.isSuccess

class FormLoadContinuation(
    private val viewModel: FormV2ViewModel,
    private val section: DiningState,
    private val shouldNotify: Boolean
) {

    suspend operator fun invoke() {
        val currentSchool =
            viewModel.getCurrentSectionUseCase.fetchSchools()
        if (currentSchool.id != section.id || currentSchool.type != section.type) {
            if (section.tab != DiningTab.FORMS_V2_DETAIL) {
                viewModel.setCurrentSection.setCurrentSchool(section.id)
            } else {
                // The section id is passed as a string; on a failed result nothing navigates and
                // nothing is notified.
                val continuationV2 = viewModel.getFormV2ByIdUseCase.invoke(section.id.toString())
                if (continuationV2.isSuccess()) {
                    val formUIResource = (continuationV2 as Success).data as FormV2
                    // The flag is set for the section types at these enum positions
                    val ordinal = section.tab.ordinal
                    viewModel.navigate(
                        FormDetailsDirection(
                            FormV2UI(
                                formUIResource.id,
                                formUIResource.uniqueId,
                                formUIResource.name,
                                formUIResource.description,
                                formUIResource.closeDate,
                                formUIResource.brandId
                            ),
                            ordinal == 0 || ordinal == 1 || ordinal == 3 || ordinal == 13
                        )
                    )
                    if (shouldNotify) {
                        // A new Object never equals the previous value, so the StateFlow emits on
                        // every notify.
                        viewModel.pendingForm.value = Object()
                    }
                }
            }
        } else if (shouldNotify) {
            viewModel.pendingForm.value = Object()
        }
    }
}
