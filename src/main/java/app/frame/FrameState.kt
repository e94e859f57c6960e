package app.frame

class FrameState {

    val primaryItems = ArrayList<Any?>()
    val secondaryItems = ArrayList<Any?>()
    val items = ArrayList<Any?>()
    val removedIndices = ArrayList<Int>()

    init {
        ArrayList<Any?>()
    }

    // Any entry left in a list is handed to l_2.B and processing then aborts with an exception.
    fun clearFlagged(list: ArrayList<Any?>) {
        // The method returns normally only if list is empty and every entry of items has its index
        // in removedIndices; any other entry ends in the exception.
        val last = list.size - 1
        if (last >= 0) {
            throwCceIfNotNull(list[last])
            throw NullPointerException()
        }
        val items = this.items
        if (items.size > 0) {
            val size = items.size
            var index = 0
            while (index < size) {
                if (!removedIndices.contains(index)) {
                    throwCceIfNotNull(items[index])
                    // An unremoved last entry throws nothing here, because no next entry exists.
                    val next = index + 1
                    if (next < items.size) {
                        throwCceIfNotNull(items[next])
                        throw NullPointerException()
                    }
                }
                index++
            }
            // Removing from the highest stored index down keeps earlier indices valid, as long as
            // removedIndices is in ascending order.
            for (j in removedIndices.size - 1 downTo 0) {
                items.removeAt(removedIndices[j])
            }
            if (items.size > 0) {
                throwCceIfNotNull(items[0])
                throw NullPointerException()
            }
            items.clear()
            removedIndices.clear()
        }
    }

    fun drainSecondary() {
        synchronized(secondaryItems) {
            val last = secondaryItems.size - 1
            if (-1 < last) {
                throwCceIfNotNull(secondaryItems[last])
                throw NullPointerException()
            }
        }
    }

    fun flush(timeNanos: Long, vsyncId: Long, frameStates: ArrayList<Any?>) {
        // The lock on secondaryItems is held for both passes, so drainSecondary cannot run between
        // them.
        synchronized(secondaryItems) {
            frameStates.clear()
            clearFlagged(primaryItems)
            clearFlagged(secondaryItems)
        }
    }
}

/**
 * The shrinker's check for a cast to a class that is never created: a non-null value cannot be of
 * that type, so it fails the cast.
 */
private fun throwCceIfNotNull(value: Any?) {
    if (value != null) throw ClassCastException()
}
