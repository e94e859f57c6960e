/*
 * Declares an abstract contract that turns an input into an Intent, and turns a result code plus
 * an Intent into an output, alongside process-wide static helpers. getClassLoader caches the
 * loader that loadClassLoader reads from a dedicated thread. createLoaderThread finds or starts
 * that thread inside a named group below the main thread's group. The cached loader and thread sit
 * in volatile fields that are written from synchronized companion methods. xorWithKey is
 * independent of these: it rewrites a BufferCursor's segments in place and carries the key
 * position across segment boundaries.
 */
package app.dynamite.loader

import android.content.Intent
import android.os.Looper
import android.util.Log
import androidx.activity.r_2
import buffers.BufferCursor
import app.audio.AttachmentMapper
import results.DefaultResult

abstract class DynamiteLoader<I, O> {

    abstract fun createIntent(activity: r_2, input: I): Intent

    abstract fun handleResult(resultCode: Int, data: Intent): O

    open fun createDefaultResult(
        context: r_2,
        input: I
    ): DefaultResult<O>? = null

    companion object {

        const val NO_FLAGS = 0

        @Volatile
        @JvmField
        var classLoader: ClassLoader? = null

        @Volatile
        @JvmField
        var loaderThread: Thread? = null

        @JvmField
        var callback: AttachmentMapper? = null

        @JvmStatic
        @Synchronized
        fun getClassLoader(): ClassLoader? {
            // A null result is not cached, so each later call retries the lookup until it yields a
            // loader.
            if (classLoader == null) {
                classLoader = loadClassLoader()
            }

            return classLoader
        }

        @JvmStatic
        @Synchronized
        fun loadClassLoader(): ClassLoader? {
            // The thread is found or created once and then reused. If none can be obtained, null
            // is returned and the next call tries again.
            if (loaderThread == null) {
                loaderThread = createLoaderThread()
                if (loaderThread == null) {
                    return null
                }
            }
            // The context loader is read while holding the thread's own monitor. A
            // SecurityException from that read is logged and becomes null.
            synchronized(loaderThread!!) {
                return try {
                    loaderThread!!.contextClassLoader
                } catch (e: SecurityException) {
                    Log.w(
                        "DynamiteLoaderV2CL",
                        "Failed to get thread context classloader " + e.message
                    )
                    null
                }
            }
        }

        // Finds the GmsDynamite thread in the dynamiteLoader thread group, or starts a new one there.
        @JvmStatic
        @Synchronized
        fun createLoaderThread(): Thread? {
            // The search is rooted at the main looper thread's group, so the loader group is
            // placed under it. Without that group, nothing is searched or created.
            val currentGroup = Looper.getMainLooper().thread.threadGroup ?: return null
            var thread: Thread? = null

            // Locking on the Void class object gives one lock shared across the process, so
            // concurrent callers cannot both create the group or the thread.
            synchronized(Void::class.java) {
                try {
                    var dynamiteThreadGroup: ThreadGroup? = null

                    val groupCount = currentGroup.activeGroupCount()
                    val roots = arrayOfNulls<ThreadGroup>(groupCount)
                    // Enumerating into a ThreadGroup array also descends into nested groups, so a
                    // matching group deeper in the tree can be found too.
                    currentGroup.enumerate(roots)

                    for (i in 0 until groupCount) {
                        val tGroup = roots[i]!!
                        if ("dynamiteLoader" == tGroup.name) {
                            dynamiteThreadGroup = tGroup
                            break
                        }
                    }

                    if (dynamiteThreadGroup == null) {
                        // A group with the matching name is reused. Only when none matched is a
                        // new child of the main thread's group created.
                        dynamiteThreadGroup = ThreadGroup(currentGroup, "dynamiteLoader")
                    }

                    val threadCount = dynamiteThreadGroup.activeCount()
                    val threads = arrayOfNulls<Thread>(threadCount)
                    dynamiteThreadGroup.enumerate(threads)

                    for (i in 0 until threadCount) {
                        val candidate = threads[i]!!
                        if ("GmsDynamite" == candidate.name) {
                            thread = candidate
                            break
                        }
                    }

                    if (thread == null) {
                        val created = FeatureSelectorAdapter(dynamiteThreadGroup, "GmsDynamite")
                        thread = created
                        // The new thread's context class loader is cleared before it starts, so
                        // loadClassLoader reads null from it unless it is set afterwards.
                        created.contextClassLoader = null
                        created.start()
                    }
                } catch (e: SecurityException) {
                    // The exception is only logged, and the method returns whatever thread had
                    // been found by then, which may be null.
                    Log.w(
                        "DynamiteLoaderV2CL",
                        "Failed to enumerate thread/threadgroup " + e.message
                    )
                }
            }

            return thread
        }

        // XORs every byte under the cursor with the repeating key, segment by segment.
        @JvmStatic
        fun xorWithKey(cursor: BufferCursor, key: ByteArray) {
            val keyLength = key.size
            var keyOffset = 0

            do {
                val b = cursor.data
                var aOffset = cursor.start
                val aLength = cursor.end

                if (b != null) {
                    while (aOffset < aLength) {
                        // The key position runs on across segments. With a 3-byte key and a 5-byte
                        // first segment, the key indices used are 0,1,2,0,1, and the next segment
                        // starts at index 2.
                        val keyIndex = keyOffset % keyLength
                        b[aOffset] = (b[aOffset].toInt() xor key[keyIndex].toInt()).toByte()
                        ++aOffset
                        keyOffset = keyIndex + 1
                    }
                }

                val offset = cursor.offset
                // If the cursor's offset equals the buffer limit after a segment is processed, the
                // method throws instead of seeking further.
                if (offset == cursor.buffer!!.limit) {
                    throw IllegalStateException("no more bytes")
                }

                // An offset of -1 restarts at 0. Otherwise the cursor moves past the current
                // segment: offset 100, start 10, end 50 seeks to 140. The loop ends when seek
                // returns -1.
                val offset2 = if (cursor.offset == -1L) 0L else cursor.offset + (cursor.end - cursor.start)
            } while (cursor.seek(offset2) != -1)
        }
    }
}
