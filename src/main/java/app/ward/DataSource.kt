package app.ward

import app.ward.model.Ward
import kotlinx.coroutines.flow.Flow
import outcome.Outcome

/** The signed-in guardian's wards, again after each change. */
interface DataSource {
    fun fetch(): Flow<Outcome<List<Ward>>>
}
