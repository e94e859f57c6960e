package app.layout

/**
 * Calculates positions of children laid out one after another along a single axis.
 */
object ArrangeUtils {

    @JvmField
    val Start = FeatureSelectorAdapter(1)

    @JvmField
    val End = FeatureSelectorAdapter(0)

    @JvmField
    val Top = ItemSizer(1)

    @JvmField
    val Bottom = ItemSizer(0)

    @JvmField
    val Center = ViewDataBindingBase(0)

    init {
        // The remaining variants are constructed here but not kept.
        ViewDataBindingBase(3)
        ViewDataBindingBase(2)
        ViewDataBindingBase(1)
    }

    /**
     * Places the children next to each other, centred inside [totalSize].
     */
    @JvmStatic
    fun placeCentered(
        totalSize: Int,
        sizes: IntArray,
        outPositions: IntArray,
        reverseInput: Boolean
    ) {
        // The sum is an Int fold, so sizes adding past Int.MAX_VALUE wrap around. outPositions
        // must hold at least sizes.size entries.
        val consumedSize = sizes.fold(0) { a, b -> a + b }
        // Half of the leftover space goes before the first child. For totalSize 100 and sizes [20,
        // 30] this gives 25, so the positions are 25 and 45. The offset stays a Float, so a half
        // unit is not dropped between children. It goes negative when the children are larger than
        // totalSize.
        var current = (totalSize - consumedSize).toFloat() / 2
        if (!reverseInput) {
            sizes.forEachIndexed { index, size ->
                outPositions[index] = Nj.a_2.j1(current)
                current += size
            }
        } else {
            // Reversed input walks from the last index, so the last child gets the lowest
            // position. outPositions is still indexed like sizes.
            for (index in sizes.indices.reversed()) {
                outPositions[index] = Nj.a_2.j1(current)
                current += sizes[index]
            }
        }
    }

    /**
     * Places the children next to each other, starting at position 0.
     */
    @JvmStatic
    fun computeStartOffsets(
        sizes: IntArray,
        outPositions: IntArray,
        reverseInput: Boolean
    ) {
        var position = 0
        if (!reverseInput) {
            sizes.forEachIndexed { index, size ->
                outPositions[index] = position
                position += size
            }
        } else {
            for (index in sizes.indices.reversed()) {
                outPositions[index] = position
                position += sizes[index]
            }
        }
    }

    /**
     * Places the children next to each other so that the last one ends at [totalSize].
     */
    @JvmStatic
    fun placeEnd(
        totalSize: Int,
        sizes: IntArray,
        outPositions: IntArray,
        reverseInput: Boolean
    ) {
        // For totalSize 100 and sizes [20, 30] this starts at 50, giving positions 50 and 70, so
        // the last child ends at 100.
        var current = totalSize - sizes.fold(0) { a, b -> a + b }

        if (!reverseInput) {
            sizes.forEachIndexed { index, size ->
                outPositions[index] = current
                current += size
            }
        } else {
            for (index in sizes.indices.reversed()) {
                outPositions[index] = current
                current += sizes[index]
            }
        }
    }

    /**
     * Places the children so that the gaps between them are equal, with half of a gap
     * before the first and after the last child.
     */
    @JvmStatic
    fun placeSpaceAround(
        totalSize: Int,
        sizes: IntArray,
        outPositions: IntArray,
        reverseInput: Boolean
    ) {
        val sum = sizes.fold(0) { a, b -> a + b }
        val consumedEdgeSpacing = (totalSize - sum).toFloat()
        // An empty array gets gap 0 instead of dividing by zero. Each child owns one full gap,
        // half before it and half after it.
        val gapsBetweenItems = if (sizes.isNotEmpty()) consumedEdgeSpacing / sizes.size else 0f
        // For totalSize 100 and sizes [20, 20], 60 is left over and each gap is 30. The positions
        // are 15 and 65, leaving 15 after the last child.
        var current = gapsBetweenItems / 2f
        if (!reverseInput) {
            sizes.forEachIndexed { index, size ->
                outPositions[index] = Nj.a_2.j1(current)
                current += gapsBetweenItems + size
            }
        } else {
            for (index in sizes.indices.reversed()) {
                outPositions[index] = Nj.a_2.j1(current)
                current += sizes[index] + gapsBetweenItems
            }
        }
    }

    /**
     * Places the children so that the gaps between them are equal, with no gap at the edges.
     */
    @JvmStatic
    fun placeSpaceBetween(
        totalSize: Int,
        sizes: IntArray,
        outPositions: IntArray,
        reverseInput: Boolean
    ) {
        val sum = sizes.fold(0) { a, b -> a + b }
        // Empty input returns before the division, and the sum above goes unused.
        if (sizes.isEmpty()) return
        // max(..., 1) keeps a single child from dividing by zero, and that child's gap is then all
        // the free space. For totalSize 100 and sizes [20, 20, 20] the gap is 20 and the positions
        // are 0, 40 and 80.
        val gapsBetweenItems = (totalSize - sum).toFloat() / kotlin.math.max(sizes.size - 1, 1)
        // A single reversed child is pushed to the far edge.
        var current = if (!reverseInput || sizes.size != 1) 0f else gapsBetweenItems
        if (!reverseInput) {
            sizes.forEachIndexed { index, size ->
                outPositions[index] = Nj.a_2.j1(current)
                current += gapsBetweenItems + size
            }
        } else {
            for (index in sizes.indices.reversed()) {
                outPositions[index] = Nj.a_2.j1(current)
                current += sizes[index] + gapsBetweenItems
            }
        }
    }

    /**
     * Places the children so that the gaps between them and the gaps at both edges are equal.
     */
    @JvmStatic
    fun placeSpaceEvenly(
        totalSize: Int,
        sizes: IntArray,
        outPositions: IntArray,
        reverseInput: Boolean
    ) {
        val sum = sizes.fold(0) { a, b -> a + b }
        // The free space is shared by one more gap than there are children. Empty input divides by
        // 1 and writes nothing. For totalSize 100 and sizes [20, 20] the gap is 20 and the
        // positions are 20 and 60.
        val gapsBetweenItems = (totalSize - sum).toFloat() / (sizes.size + 1)
        var current = gapsBetweenItems
        if (!reverseInput) {
            sizes.forEachIndexed { index, size ->
                outPositions[index] = Nj.a_2.j1(current)
                current += gapsBetweenItems + size
            }
        } else {
            for (index in sizes.indices.reversed()) {
                outPositions[index] = Nj.a_2.j1(current)
                current += sizes[index] + gapsBetweenItems
            }
        }
    }
}
