package app.compose.lambda

import androidx.compose.foundation.shape.CornerBasedShape

/**
 * Holds the small, medium and large shape values
 */
data class ShapeSizes(val small: CornerBasedShape, val medium: CornerBasedShape, val large: CornerBasedShape) {
    /**
     * The output is labelled Shapes rather than with the data class name.
     */
    override fun toString(): String = "Shapes(small=$small, medium=$medium, large=$large)"
}
