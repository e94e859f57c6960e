package app.ward

import app.ward.model.Ward
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import outcome.Outcome

/**
 * The ward whose content is shown, again after each change of user or selection; null while a
 * fallback ward is being selected.
 */
interface GetCurrentWardUseCase {
    fun wardsFlow(): Flow<Outcome<Ward>?>

    /** The current ward, as the flow first gives it (a failure while none is selected yet). */
    suspend operator fun invoke(): Outcome<Ward> = wardsFlow().first() ?: Outcome.ApiFailure()
}
