/*
 * Acts as a one-argument function whose only effect is casting its argument: id 0 casts to a
 * nullable CountryCode, and any other id, such as ONE's 2, casts to Locale. A mismatched type
 * throws ClassCastException, and the cast result is discarded.
 */
package app.login

import com.branelor.auth.login.ui.adapters.CountryCode
import java.util.Locale
import kotlin.jvm.internal.Lambda

internal class LocaleLambda(private val id: Int) : Lambda<Unit>(1), (Any?) -> Unit {
    public final override fun invoke(value: Any?) {
        when (id) {
            0 -> value as CountryCode?
            else -> value as Locale
        }
    }

    companion object {
        @JvmField
        val INSTANCE: LocaleLambda = LocaleLambda(0)

        @JvmField
        val ONE: LocaleLambda = LocaleLambda(2)
    }
}
