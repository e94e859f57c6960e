/*
 * Emits a long preference's current value and then each change, until the channel closes.
 */
package app.preferences

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

public suspend fun PreferenceFlowCollector(
  collector: ProducerScope<Long?>,
  store: PreferenceStore,
  key: String,
  defaultValue: Long,
) {
  val listener: PreferenceChangeListener = PreferenceChangeListener(key, collector, store, defaultValue)
  // The listener is registered before the first read, so a change made in between still arrives.
  store.preferences.registerOnSharedPreferenceChangeListener(listener)
  collector.trySend(store.preferences.getLong(key, defaultValue))
  // Suspends until the channel closes, then removes the listener.
  collector.awaitClose {
    store.preferences.unregisterOnSharedPreferenceChangeListener(listener)
  }
}
