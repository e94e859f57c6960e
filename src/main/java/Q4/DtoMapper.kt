package Q4

import Ma.PersonResponse
import com.branelor.notification.center.ui.models.AuthorUI
import com.branelor.notification.center.ui.models.WardUI

/** Maps the notification center's people to their models; a missing field becomes "". */
class DtoMapper {
    fun author(dto: PersonResponse?): AuthorUI = AuthorUI(
        dto?.userId.orEmpty(), dto?.avatarUrl.orEmpty(), dto?.firstName.orEmpty(), dto?.lastName.orEmpty()
    )

    fun ward(dto: PersonResponse): WardUI = WardUI(dto.userId.orEmpty(), dto.firstName.orEmpty(), dto.lastName.orEmpty())
}
