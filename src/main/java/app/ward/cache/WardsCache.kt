package app.ward.cache

import app.rooms.RoomsUserModel
import app.ward.model.Ward
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The signed-in rooms user, the wards and chat endpoints of this session, in memory; null means
 * not known yet.
 */
class WardsCache {
    /** Id of the ward whose content is shown. */
    val selectedWard = MutableStateFlow<String?>(null)

    val wards = MutableStateFlow<List<Ward>?>(null)

    val chatUrl = MutableStateFlow<String?>(null)

    val badgesUrl = MutableStateFlow<String?>(null)

    val user = MutableStateFlow<RoomsUserModel?>(null)
}
