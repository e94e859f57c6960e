/*
 * Holds the country selector's state. The country list is exposed both as a plain property and as
 * the _countries flow that CountryCodeSelectorCollector watches, and the chosen country is a flow
 * seeded with the initial one.
 */
package app.login

import com.branelor.auth.login.ui.adapters.CountryCode
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class CountryCodeSelectorViewModel(
    initialCountryCode: CountryCode,
    countries: List<CountryCode>
) : ViewModel() {
    @get:JvmName(name = "getCountries") val countries: List<CountryCode> = countries

    val selectedCountryCode: MutableStateFlow<CountryCode> = MutableStateFlow(initialCountryCode)

    val _countries: MutableStateFlow<List<CountryCode>> = MutableStateFlow(countries)
}
