/*
 * Acts as a suspending callback that hands each country list it receives to the selector
 * fragment's adapter through submitList.
 */
package app.login

import com.branelor.auth.login.ui.CountryCodeSelectorFragment
import com.branelor.auth.login.ui.adapters.CountryCode

internal class CountryCodeListCollector(
    val fragment: CountryCodeSelectorFragment
) : suspend (List<CountryCode>) -> Unit {
    override suspend fun invoke(countries: List<CountryCode>) {
        fragment.adapter.submitList(countries)
    }
}
