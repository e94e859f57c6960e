package app.core.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import outcome.Outcome

/** The data of this flow's successful outcomes; failures are left out. */
fun <T> Flow<Outcome<T>>.filterData(): Flow<T> = mapNotNull { (it as? Outcome.Success)?.data }
