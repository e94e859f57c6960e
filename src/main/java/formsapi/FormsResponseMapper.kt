package formsapi

import com.branelor.forms.ui.models.FormAttributesUI
import com.branelor.forms.ui.models.FormItemUI
import com.branelor.media.sytalix.provider.repository.remote.api.models.FormsResponseDTO

/** Maps the forms API's forms to the forms lists' items (absent values as empty text). */
class FormsResponseMapper {
    operator fun invoke(dto: FormsResponseDTO): FormItemUI = FormItemUI(
        id = dto.id.orEmpty(),
        attributes = FormAttributesUI(
            name = dto.name.orEmpty(),
            description = dto.description.orEmpty(),
            closeDate = dto.closeDate,
            publishDate = dto.publishDate.orEmpty(),
            status = dto.status.orEmpty(),
        ),
        seenAt = dto.seenAt.orEmpty(),
        responseStatus = dto.responseStatus.orEmpty(),
    )
}
