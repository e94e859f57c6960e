package analytics.identity

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

/**
 * Holds the current identity and notifies listeners when it changes.
 */
internal class IdentityStore {

    private val lock = ReentrantReadWriteLock(true /* fair */)

    private var identity: Identity = Identity()

    private val listenersLock = Any()

    private val listeners = mutableSetOf<(Identity) -> Unit>()

    /**
     * Sets the given identity.
     *
     * Calls all [listeners] if the new identity differs from the previous one.
     */
    fun setIdentity(identity: Identity) {
        // Read and write take the lock separately, so two concurrent setters can each see the same
        // previous identity and both notify.
        val previousIdentity = lock.read {
            this.identity
        }

        lock.write {
            this.identity = identity
        }

        if (identity != previousIdentity) {
            synchronized(listenersLock) {
                // Listeners are copied under the lock and called outside it, so a listener may add
                // or remove listeners without deadlock.
                listeners.toSet()
            }.forEach { listener ->
                listener(identity)
            }
        }
    }
}
