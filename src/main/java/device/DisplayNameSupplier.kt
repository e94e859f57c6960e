/*
 * Produces a display string from source: kind 0 merges brand and model, and other kinds derive it
 * from the dot-split version.
 */
package device

import Ji.x_2
import cj.m_2

class DisplayNameSupplier(
    private val source: ActivityNavigationAction,
    private val kind: Int
) : () -> String {

    override fun invoke(): String = read()

    fun read(): String {
        return when (kind) {
            0 -> {
                when {
                    // An empty brand yields the model alone.
                    source.brand().isEmpty() -> {
                        source.model()
                    }

                    m_2.h2(source.model(), source.brand(), false) -> {
                        source.model()
                    }

                    else -> {
                        // For example, "Google" and "Pixel" give "Google Pixel".
                        source.brand() + " " + source.model()
                    }
                }
            }
            else -> {
                x_2.e1(m_2.I2(source.version(), charArrayOf('.'))) as String
            }
        }
    }
}
