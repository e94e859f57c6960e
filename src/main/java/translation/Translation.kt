/*
 * Holds a piece of content together with its language, both as strings.
 */
package translation

data class Translation(val content: String, val language: String)
