package utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** The list as a flow that emits it once. */
fun <T> List<T>.asListFlow(): Flow<List<T>> = flowOf(this)
