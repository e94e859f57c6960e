/*
 * Forwards changes of one long preference into a producer channel as the new value, or as the
 * default when the key is absent.
 */
package app.preferences

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope

public class PreferenceChangeListener(
  val key: String,
  val output: ProducerScope<Long?>,
  val store: PreferenceStore,
  val defaultValue: Long,
) : SharedPreferences.OnSharedPreferenceChangeListener {
  override fun onSharedPreferenceChanged(preferences: SharedPreferences?, changedKey: String?) {
    // Changes to other keys are ignored.
    if (changedKey == key) {
      output.trySend(store.preferences.getLong(key, defaultValue))
    }
  }
}
