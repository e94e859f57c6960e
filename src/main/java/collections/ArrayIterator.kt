package collections

/**
 * An [Iterator] over the elements of an array.
 */
internal abstract class ArrayIterator<out T> : Iterator<T> {
    /**
     * Position of the next element to return; hasNext stays true while it is below size.
     */
    var index = 0
    /** Exclusive upper bound for [index] */
    var size = 0

    var array: Array<out Any?> = MessageUpdated.DEFAULT.buffer

    /** Resets array to the new values and sets the given [size] and [index] */
    fun reset(size: Int, index: Int, array: Array<out Any?>) {
        this.array = array
        this.size = size
        this.index = index
    }

    override fun hasNext(): Boolean = index < size
}
