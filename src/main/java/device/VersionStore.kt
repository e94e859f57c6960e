/*
 * Stores one version string in an AtomicReference, so threads get atomic reads and replacements.
 */
package device

import java.util.concurrent.atomic.AtomicReference

class VersionStore(initialVersion: String) : VersionHolder {
    private val value = AtomicReference(initialVersion)

    override fun getVersion(): String = value.get()

    override fun setVersion(value: String) {
        this.value.set(value)
    }
}
