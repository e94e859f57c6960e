/*
 * Writes the current app version and then the build number into the app info store as two separate
 * saves.
 */
package app.version

import app.region.AppInfoKey
import app.region.AppInfoStore

class VersionInfoSaver(
    private val store: AppInfoStore,
    private val currentVersion: String,
    private val currentBuild: String,
) {
    suspend fun run() {
        store.save(AppInfoKey.APP_VERSION, currentVersion)
        store.save(AppInfoKey.APP_BUILD, currentBuild)
    }
}
