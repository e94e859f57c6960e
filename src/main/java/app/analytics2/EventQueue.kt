/*
 * Collects up to 512 events; when the queue is full, offer returns false and enqueue simply
 * returns.
 */
package app.analytics2

import java.util.concurrent.ArrayBlockingQueue

class EventQueue {
    val lock = Any()
    val queue = ArrayBlockingQueue<Event>(512)

    fun enqueue(event: Event) {
        synchronized(lock) {
            queue.offer(event)
        }
    }
}
