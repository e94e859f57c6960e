/*
 * Holds a progress range whose current value and step count are both fixed at 0, and compares
 * instances by value across all three fields.
 */
package app.semantics

class ProgressBarRangeInfo(range: ClosedFloatingPointRange<Float>) {
    /**
     * The current value; always 0.
     */
    val current = 0.0f

    /**
     * The range of allowed values.
     */
    val range = range

    /**
     * The number of discrete steps; always 0.
     */
    val steps = 0

    /**
     * Rejects a NaN current value at construction.
     */
    init {
        require(!current.isNaN()) {
            "current must not be NaN"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgressBarRangeInfo) return false
        return current == other.current &&
                this.range == other.range &&
                steps == other.steps
    }

    /**
     * Combines the same three fields as equals with the usual multiplier of 31, so equal instances
     * get equal hashes.
     */
    override fun hashCode(): Int {
        var result = current.hashCode()
        result = 31 * result + range.hashCode()
        result = 31 * result + steps
        return result
    }

    override fun toString(): String {
        return "ProgressBarRangeInfo(current=$current, range=$range, steps=$steps)"
    }

    companion object {
        /**
         * A shared instance whose range holds only 0f.
         */
        val DEFAULT = ProgressBarRangeInfo(0f..0f)
    }
}
