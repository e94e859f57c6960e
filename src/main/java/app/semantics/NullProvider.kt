/*
 * Provides a shared function object that takes no argument and always returns null.
 */
package app.semantics

object NullProvider : () -> Any? {
    override fun invoke(): Any? = null
}
