/*
 * Holds one shared equality check for two Booleans, used as a function value through EQUALS.
 */
package app.login

private class BooleanEquals private constructor() : (Boolean, Boolean) -> Boolean {
    override fun invoke(oldItem: Boolean, newItem: Boolean): Boolean {
        return oldItem == newItem
    }
    companion object {
        val EQUALS = BooleanEquals()
    }
}
