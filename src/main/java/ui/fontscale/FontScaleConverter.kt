package ui.fontscale

import interpolation.LinearInterpolator

/**
 * Maps between SP and DP by piecewise-linear interpolation over paired lookup points; each
 * spValues entry pairs with the dpValues entry at the same index.
 */
class FontScaleConverter internal constructor(
    private val spValues: FloatArray,
    private val dpValues: FloatArray
) : ThreadUnavailable {
    init {
        // Interpolation needs at least one pair and one-to-one pairing, so mismatched or empty
        // tables fail at construction.
        require(spValues.size == dpValues.size && spValues.isNotEmpty()) { "Array lengths must match and be nonzero" }
    }

    /**
     * Converts specified SP value to DP value.
     *
     * @param sp to be converted to DP.
     * @return converted DP value.
     */
    override fun spToDp(sp: Float): Float = LinearInterpolator.interpolate(sp, dpValues, spValues)

    /**
     * Converts specified DP value to SP value.
     *
     * @param dp to be converted to SP.
     * @return converted SP value.
     */
    override fun dpToSp(dp: Float): Float = LinearInterpolator.interpolate(dp, spValues, dpValues)

    /**
     * Equality compares table contents, since arrays compare by reference by default.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other !is FontScaleConverter) false
        else spValues.contentEquals(other.spValues) && dpValues.contentEquals(other.dpValues)
    }

    /**
     * Combines both content hashes so equal tables hash equally, matching equals.
     */
    override fun hashCode(): Int {
        var result = spValues.contentHashCode()
        result = 31 * result + dpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter{fromSpValues=${spValues.contentToString()}, toDpValues=${dpValues.contentToString()}}"
    }
}
