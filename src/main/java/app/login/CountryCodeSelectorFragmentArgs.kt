/*
 * Holds the navigation arguments of the country selector screen, which are the offered countries
 * and the preselected one, and rebuilds them from a Bundle. fromBundle requires both the
 * "countries" and "selectedCountry" keys with non-null values and throws IllegalArgumentException
 * otherwise. equals and hashCode are written out because a data class would compare the array by
 * reference.
 */
package app.login

import android.os.Bundle
import android.os.Parcelable
import com.branelor.auth.login.ui.adapters.CountryCode
import java.io.Serializable
import androidx.navigation.NavArgs

public data class CountryCodeSelectorFragmentArgs(
    public val countries: Array<CountryCode>,
    public val selectedCountry: CountryCode
) : NavArgs {

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CountryCodeSelectorFragmentArgs) return false
        // Arrays are compared by content here, matching hashCode's use of contentHashCode.
        if (!countries.contentEquals(other.countries)) return false
        if (selectedCountry != other.selectedCountry) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = countries.contentHashCode()
        // The usual 31-multiplier mix; for example, a content hash of 7 and a country hash of 3
        // give 31 * 7 + 3 = 220.
        result = 31 * result + selectedCountry.hashCode()
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): CountryCodeSelectorFragmentArgs {
            // The class loader is set before any read so the bundle can unmarshal CountryCode
            // parcelables with this app's classes.
            bundle.classLoader = app.login.CountryCodeSelectorFragmentArgs::class.java.classLoader
            val __countries : kotlin.Array<com.branelor.auth.login.ui.adapters.CountryCode>
            if (bundle.containsKey("countries")) {
                val countries = bundle.getParcelableArray("countries")
                if (countries != null) {
                    // getParcelableArray yields a Parcelable array, so each element is cast and
                    // copied into a new typed array; any element that is not a CountryCode throws
                    // ClassCastException.
                    __countries = countries.map { it as CountryCode }.toTypedArray()
                } else {
                    throw IllegalArgumentException("Argument \"countries\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"countries\" is missing and does not have an android:defaultValue")
            }
            val __selectedCountry : CountryCode?
            if (bundle.containsKey("selectedCountry")) {
                // This tests the CountryCode class itself, not the stored value, so a given build
                // always takes the same branch.
                if (Parcelable::class.java.isAssignableFrom(CountryCode::class.java) ||
                        Serializable::class.java.isAssignableFrom(CountryCode::class.java)) {
                    // The key is known to exist here, so null means a null was stored; a value of
                    // another type throws ClassCastException at the cast.
                    __selectedCountry = bundle.get("selectedCountry") as CountryCode?
                    if (__selectedCountry == null) {
                        throw IllegalArgumentException("Argument \"selectedCountry\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(CountryCode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedCountry\" is missing and does not have an android:defaultValue")
            }
            return CountryCodeSelectorFragmentArgs(__countries, __selectedCountry)
        }
    }
}
