/*
 * Casts the source to PagedSourceState, which throws ClassCastException for any other
 * implementation, and collects its stream into a kind-1 PageCollector that uses a fresh buffer and
 * target.
 */
package app.paging2

import coroutines.CoroutineScope
import state.StateCell

/**
 * Collects [source]'s stream with a [PageCollector] of kind 1.
 */
suspend fun CoroutineScope.PagedCollectionJob1(
    source: PagedSource,
    target: StateCell<Any?>,
) {
    val localBuffer = ArrayList<Any?>()
    val internalSource = (source as PagedSourceState).stream
    val collector = PageCollector(localBuffer, target, 1)
    internalSource.collect(collector)
}
