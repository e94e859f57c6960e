/*
 * Kind 0 returns a new random UUID string on each call. Any other kind, as in NULL_PROVIDER and
 * THIRD_PROVIDER, returns null.
 */
package app.lambdas

import java.util.UUID

class UuidProvider(private val kind: Int) : () -> Any? {

    override operator fun invoke(): Any? =
        when (kind) {
            0 -> UUID.randomUUID().toString()
            else -> null
        }

    companion object {
        val UUID_GENERATOR = UuidProvider(0)
        val NULL_PROVIDER = UuidProvider(1)
        val THIRD_PROVIDER = UuidProvider(2)
    }
}
