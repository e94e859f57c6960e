package app.ward

import app.ward.repository.WardsRepository
import outcome.Outcome
import outcome.Success
import kotlinx.coroutines.flow.first
import app.network.interceptors.RoomsRequestInterceptor

class CurrentWardSetter(
    val getWards: DataSource,
    val repository: WardsRepository,
    val interceptor: RoomsRequestInterceptor,
) {
    /**
     * Persists the current ward selection and updates the room request interceptor.
     *
     * Fetches the list of available wards, finds the one matching [wardId],
     * and stores it as the current ward. No-op if [wardId] is already current,
     * if ward list fetching fails or if no ward matches [wardId].
     */
    suspend operator fun invoke(wardId: String) {
        // Reading the stored id first skips a network fetch when the selection is unchanged.
        val prev = repository.currentWardId().first()
        if (prev == wardId) return // ward is same
        when (val outcome = getWards.fetch().first()) {
            is Outcome.Success -> {
                val ward = outcome.data.firstOrNull { it.id == wardId } ?: return
                // Stored before the interceptor is updated, so requests switch only once the new
                // ward is persisted.
                repository.setCurrentWard(ward.id)
                interceptor.wardId = ward.id
            }
            else -> {}
        }
    }
}
