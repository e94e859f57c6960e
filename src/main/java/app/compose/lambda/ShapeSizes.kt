package app.compose.lambda

import app.shape.ShapeValue

/**
 * Holds the small, medium and large shape values
 */
data class ShapeSizes(val small: ShapeValue, val medium: ShapeValue, val large: ShapeValue) {
    /**
     * The output is labelled Shapes rather than with the data class name.
     */
    override fun toString(): String = "Shapes(small=$small, medium=$medium, large=$large)"
}
