/*
 * Wraps ObjectPool so that acquire and release run under one private lock, making each call
 * exclusive across threads.
 */
package app.pool

import pool.ObjectPool

class SynchronizedPool(size: Int) : ObjectPool<Any>(size, 1) {

    private val lock: Any = Any()

    override fun acquire(): Any? {
        synchronized(lock) {
            return super.acquire()
        }
    }

    override fun release(instance: Any): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }
}
